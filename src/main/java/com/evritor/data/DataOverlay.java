/*
 * Builds a fixed catalogue of overlay images as ObjPhoto objects for any caller that needs the
 * choices. The one static method creates a new list, fills it from literal path pairs and hands it
 * back, so it keeps no state between calls and needs no setup or call order. Each entry pairs a
 * .jpg path under /Thumb with a .png path at the root and carries the same "Overlay" label. The
 * list order is the order of the add calls, which is not sorted by the number in the file names.
 */
package com.evritor.data;

import com.evritor.bean.ObjPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields and no instance state, so nothing here has to be created before use. The only
 * member is a static factory that rebuilds its data on every call, so callers share no list.
 */
public class DataOverlay {

	/**
	 * Returns a new ArrayList of 89 entries, one for each add call, never null and never empty.
	 * Every call allocates all 89 ObjPhoto objects again, so a caller that calls this often pays
	 * that cost each time. A caller may add, remove or reorder entries in its own copy without
	 * changing what the next call returns.
	 */
	public static List<ObjPhoto> getOverlayPhotos(){
		// The list is created empty and grows as entries are added. ArrayList keeps insertion
		// order, so a position in the returned list is fixed by where its add call sits in this
		// method.
		List<ObjPhoto> l = new ArrayList<ObjPhoto>();
		// Each constructor call passes three strings in the same order: the /Thumb .jpg path, then
		// the root .png path, then the "Overlay" label. The two paths in one entry share the same
		// bg number, and both end in the same ~original suffix. This first add puts bg179 at index
		// 0, so get(0) returns it, not the entry with the lowest number.
		l.add(new ObjPhoto("/Thumb/bg179_zps9woh1zx1.jpg~original", "/bg179_zpsgquvbo7t.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg170_zpsfgvvg4b8.jpg~original", "/bg170_zpsfpbyfwhf.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg172_zpsxfemkqou.jpg~original", "/bg172_zpsjov88s7p.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg217_zpsnzgpotjf.jpg~original", "/bg217_zpssvzuh2sf.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg173_zpswbudcifk.jpg~original", "/bg173_zpsx3d8y0b7.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg174_zpsesqckadh.jpg~original", "/bg174_zpsrdgeqjm5.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg175_zpsazoldzj5.jpg~original", "/bg175_zpsibl5cag7.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg157_zpsw39magsz.jpg~original", "/bg157_zps6lmxdga7.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg182_zpsc78vga79.jpg~original", "/bg182_zpsmdrwgbo8.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg184_zps7cplxrqi.jpg~original", "/bg184_zpsqmsgiids.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg185_zpsuriaxcro.jpg~original", "/bg185_zpsy8sgdlvt.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg133_zpsdbvsrcwi.jpg~original", "/bg133_zpsynaflnbp.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg169_zps8hpvjach.jpg~original", "/bg169_zpsczroqmq8.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg143_zpsndkh4yfj.jpg~original", "/bg143_zpswsjpd6ik.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg197_zpskiffq1u9.jpg~original", "/bg197_zpsjfl53lrn.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg199_zpsuxqjz8ij.jpg~original", "/bg199_zpst5cuwx6n.png~original","Overlay"));
		// The add calls are in no numeric order. For example, bg145 here sits at index 16, because
		// this is the seventeenth add call and indexes start at 0. Moving or inserting a line
		// shifts the index of every entry after it, so any caller that stores a position must be
		// checked after a change here.
		l.add(new ObjPhoto("/Thumb/bg145_zpssyngxq7d.jpg~original", "/bg145_zpskq8afffr.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg151_zps1okiwb6g.jpg~original", "/bg151_zps3jkmxiau.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg171_zpsi84ntbas.jpg~original", "/bg171_zps6w9sbo8v.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg190_zpspdlgkrz3.jpg~original", "/bg190_zpsdl67uzfm.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg192_zpsbalikxmr.jpg~original", "/bg192_zpsu5pvjoyv.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg193_zpsx6pwierb.jpg~original", "/bg193_zpsqflcuaqu.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg204_zpsw4k7qhqy.jpg~original", "/bg204_zpsoujxawcv.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg206_zpszwkurqt5.jpg~original", "/bg206_zpsokvhj6zw.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg209_zpsejt6ihxv.jpg~original", "/bg209_zpszikzuy92.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg212_zpspfgtjo6g.jpg~original", "/bg212_zpsb76i0pqt.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg213_zpscjevtygx.jpg~original", "/bg213_zpseggbxz9t.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg218_zpsva0q5ntn.jpg~original", "/bg218_zpsxnazrmmj.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg219_zps1ogvtk9h.jpg~original", "/bg219_zps7pyn3fsd.png~original","Overlay"));
		// The numbers drop back to bg105 here after a run of higher ones. This entry sits at index
		// 29, found as its add call's place in the method counted from 0. Sorting the list by name
		// would therefore move it well before bg179.
		l.add(new ObjPhoto("/Thumb/bg105_zpsckcg8p3q.jpg~original", "/bg105_zps3pkvgekq.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg108_zps1vjrpl6c.jpg~original", "/bg108_zps8evxozkh.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg132_zpsogcnjfgz.jpg~original", "/bg132_zpsnieehabl.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg134_zpsklaflwuc.jpg~original", "/bg134_zpseuipffch.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg135_zps8eir2q7p.jpg~original", "/bg135_zpsidb8cig7.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg136_zpsgxaq70ds.jpg~original", "/bg136_zpsvbsdfczq.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg137_zpstybj9g0o.jpg~original", "/bg137_zpsbp3lfmpi.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg138_zpsnfhj9bbu.jpg~original", "/bg138_zpsmxjqjfni.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg139_zpsrnopx2st.jpg~original", "/bg139_zpsdeemceie.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg140_zpspzyciloa.jpg~original", "/bg140_zpspmytcivy.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg141_zpscy5w8ei2.jpg~original", "/bg141_zps93syub2x.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg142_zpstiz2auso.jpg~original", "/bg142_zpsgow3i5db.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg144_zpsa126j9bg.jpg~original", "/bg144_zps5ffidljh.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg146_zpswtu8yy6p.jpg~original", "/bg146_zpsqbrobyxx.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg147_zpsafbnk9lc.jpg~original", "/bg147_zpscxuphupz.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg148_zpseabkoukq.jpg~original", "/bg148_zpsqdqz9hhc.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg149_zpsmnmxga2n.jpg~original", "/bg149_zpsisnvuflz.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg150_zpsdfg4zwfo.jpg~original", "/bg150_zpsimyxxjis.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg152_zpssfahoztm.jpg~original", "/bg152_zpsia0i3wvr.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg153_zpscg6g2cwa.jpg~original", "/bg153_zpsgtd0xxv3.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg154_zpsyh39emnr.jpg~original", "/bg154_zpsjzsslywt.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg155_zpsgcye9fvj.jpg~original", "/bg155_zpstatxgjmj.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg156_zpszocg4dqd.jpg~original", "/bg156_zpsyi28mdws.png~original","Overlay"));
		// The numbers in this part mostly rise in steps of one. They skip values that appear
		// earlier in the method, such as bg157, which is already at index 7. No number appears
		// twice in the whole method, so each file pair is added only once.
		l.add(new ObjPhoto("/Thumb/bg158_zps0lmhdxle.jpg~original", "/bg158_zpsjfxzvkpj.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg159_zps8fud8d3z.jpg~original", "/bg159_zpszinalw89.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg160_zpsvorjfk4i.jpg~original", "/bg160_zpsiwtpbsd7.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg161_zpsnmpifmbz.jpg~original", "/bg161_zpsv3ynqyfr.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg162_zps7aj1gnnl.jpg~original", "/bg162_zpsbmoskxmn.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg163_zps2kfrqgqe.jpg~original", "/bg163_zpsutzmwijp.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg164_zpsetnpfseu.jpg~original", "/bg164_zpsnkgxkxsd.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg165_zpsigwdnhw9.jpg~original", "/bg165_zpsvwjebwdd.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg166_zpsvtip1lzf.jpg~original", "/bg166_zpssm5sepfm.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg168_zpsaxxukjox.jpg~original", "/bg168_zpshurndqxa.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg176_zpsa2tsiab7.jpg~original", "/bg176_zps6fw2sykh.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg177_zpsswnt9o2l.jpg~original", "/bg177_zpsovi5r001.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg178_zpswwmcvh0i.jpg~original", "/bg178_zpsuyv7ndaw.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg180_zpswbzxjjcn.jpg~original", "/bg180_zpsdjgfroxv.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg181_zpsh0ybofw3.jpg~original", "/bg181_zpsnxyhyjiq.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg183_zpslgulccwv.jpg~original", "/bg183_zps7or82zwy.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg186_zpsfhza5mye.jpg~original", "/bg186_zpsezxnep3g.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg187_zpsf0jrtzod.jpg~original", "/bg187_zpsnhp8lkuf.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg188_zpsovqyyukx.jpg~original", "/bg188_zpsew8amdjl.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg189_zpszenrd542.jpg~original", "/bg189_zpswglukch8.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg191_zps0knal4z4.jpg~original", "/bg191_zpsokfzbioe.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg194_zps01zzdefb.jpg~original", "/bg194_zpsizwbbtmk.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg195_zpstkpxe35g.jpg~original", "/bg195_zpsslugpibm.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg196_zpsbxqzdvvn.jpg~original", "/bg196_zpsu9bdh2t5.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg198_zpsbi3li5uu.jpg~original", "/bg198_zpsekujjfrl.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg200_zpsl6mqy4ct.jpg~original", "/bg200_zps4l4jxn7i.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg201_zpshj0slack.jpg~original", "/bg201_zpsyttrdkkr.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg202_zpsr2a9mldu.jpg~original", "/bg202_zpsh8eerio5.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg203_zpsdasz8xkt.jpg~original", "/bg203_zpszs9yr0i9.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg205_zpsp5e3uit4.jpg~original", "/bg205_zpsujdcpdqi.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg207_zpse2tkwklo.jpg~original", "/bg207_zps9ojp6h3n.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg208_zpsxngtiir2.jpg~original", "/bg208_zpsanf7z3w6.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg210_zpscr9xly14.jpg~original", "/bg210_zps9p3tpb1p.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg211_zpspiewb1p5.jpg~original", "/bg211_zpsduiedfzg.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg214_zpshtlhixwa.jpg~original", "/bg214_zpsof8vnpx8.png~original","Overlay"));
		l.add(new ObjPhoto("/Thumb/bg215_zpsnk79w3jx.jpg~original", "/bg215_zpsz4otrutr.png~original","Overlay"));
		// This last add puts bg216 at index 88, which makes the size 89. A new entry added after
		// this line would take index 89 and leave every earlier position unchanged.
		l.add(new ObjPhoto("/Thumb/bg216_zpsaaffocwo.jpg~original", "/bg216_zpsghbywjcp.png~original","Overlay"));
		// The list is returned as is, with no copy and no read-only wrapper, so it stays open to
		// changes. Since it is new on each call, such changes affect only the caller that holds
		// it.
		return l;
	}	
}

/*
 * Holds one item from the content API response; of its fields, only Note1 has a getter.
 */
package vn.net.zalnenor.base.api.item;

public class AppItem extends BaseItem {
	private int FItemId;
	private int FItemCateId;
	private boolean IsNew;
	private String FitemName;
	private String FitemImage;
	private String Note1;
	private String Note2;
	private String Note3;
	public String getNote1() {
		return Note1;
	}

}

/*
 * ActiveAndroid model for one guide row; guides link to a parent through super_id, and toString
 * yields the name.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "TravelGuide")
public class TravelGuide extends Model implements Serializable {
	@Column(name = "Id")
	public int guideId;

	/**
	 * The parent guide's Id, which getGuidesBySuperId matches to list the children.
	 */
	@Column(name = "super_id")
	public int superId;

	@Column(name = "name")
	public String guideName;

	@Column(name = "content")
	public
	String guideContent;

	@Override
	public String toString() {
		return guideName;
	}
}

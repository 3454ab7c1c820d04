/*
 * Maps rows of the TravelApp table to an ActiveAndroid model with two text columns; saving and
 * querying come from the inherited Model.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A travel guide app of the same maker: its name and its store package id.
 */
@Table(name = "TravelApp")
public class TravelApp extends Model {
	@Column(name = "name")
	public String name;

	@Column(name = "app_id")
	public String appId;

	public TravelApp() {
		super();
	}

	public TravelApp(String name, String appId) {
		super();
		this.name = name;
		this.appId = appId;
	}
}

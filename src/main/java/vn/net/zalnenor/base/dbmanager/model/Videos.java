/*
 * ActiveAndroid model for one video row, holding its name and hash id; toString returns the name,
 * or null when it is unset.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Videos")
public class Videos extends Model implements Serializable
{

    @Column(name = "name")
    public String videoName;

    @Column(name = "video_hash_id")
    public String videoHashId;

    @Override
    public String toString() {
        return videoName;
    }

}

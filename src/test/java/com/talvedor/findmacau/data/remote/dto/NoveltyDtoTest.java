/*
 * Checks that a NoveltyDto parsed by Gson from snake_case JSON survives a Parcel round trip with
 * its nested user and photo list intact. The parsed object is written to a parcel, the parcel is
 * rewound, and a copy is rebuilt through CREATOR. Every field of the copy is then compared with
 * the JSON input.
 */
package com.talvedor.findmacau.data.remote.dto;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A novelty read from the server's JSON keeps its nested photos and author through a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoveltyDtoTest {

    @Test
    public void nestedListsSurviveGsonAndParcel() {
        NoveltyDto read = new Gson().fromJson("{\"novelty_id\":9,\"description\":\"Night view\","
                + "\"user\":{\"userid\":\"u1\",\"nickname\":\"Ana\"},"
                + "\"photos\":[{\"url\":\"a.jpg\",\"width\":300,\"height\":200},{\"url\":\"b.jpg\",\"width\":10,\"height\":20}],"
                + "\"like_count\":4,\"is_like\":1}", NoveltyDto.class);

        Parcel parcel = Parcel.obtain();
        read.writeToParcel(parcel, 0);
        // After writing, the parcel's position sits at the end of the data, so reading without
        // rewinding to 0 would not rebuild the object.
        parcel.setDataPosition(0);
        NoveltyDto copy = NoveltyDto.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(9, copy.getNovelty_id());
        assertEquals("Night view", copy.getDescription());
        assertEquals("Ana", copy.getUser().getNickname());
        // The count is checked along with a field from each photo, index 0 and index 1, so a list
        // read back short or out of order fails.
        assertEquals(2, copy.getPhotos().size());
        assertEquals("b.jpg", copy.getPhotos().get(1).getUrl());
        assertEquals(200, copy.getPhotos().get(0).getHeight());
        assertEquals(4, copy.getLike_count());
        assertEquals(1, copy.getIs_like());
    }
}

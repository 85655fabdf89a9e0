/*
 * Checks two favourite renderers. The plugin registered under "space_file_favoriteType" turns a
 * Gson map of file fields into a FavFileModel. Its view holder writes the title, formatted size,
 * kind icon and talk-back text into the views passed in its context. When the extend is not a file
 * model, the holder leaves the size as it is. FavoriteAudioItem binds a FavAudioModel to its voice
 * player view and builds its talk-back text from the prefix, the audio label and the player's
 * duration string.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteListViewHolderContext;
import com.alibaba.dingtalk.cspace.favorite.adapter2.FavoriteType;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavAudioModel;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavFileModel;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.FavoriteAudioItem;
import unnamed.StubViewHolder;

@RunWith(RobolectricTestRunner.class)
public class FileFavoriteTypeTest {

    @Test
    public void aFileFavouriteIsDrawnWithItsKindsIconAndSize() {
        FavoriteType type = PluginRegistry.getInstance().getPlugin("space_file_favoriteType", FavoriteType.class);
        assertEquals(5, type.getType());
        // A LinkedTreeMap is the map type Gson produces for parsed JSON objects, and size is a
        // double because Gson reads JSON numbers as doubles by default.
        LinkedTreeMap<String, Object> content = new LinkedTreeMap<>();
        content.put("extension", "PDF");
        // 2048 bytes should read "2.0 KB", which is 2048 / 1024 with one decimal place.
        content.put("size", 2048.0);
        content.put("url", "https://files.example/plan.pdf");
        FavViewModel model = new FavViewModel();
        model.setTitle("plan.pdf");
        model.setContent(new FavViewModel.Content());
        model.getContent().setExtend(type.generateFavContentViewModelExtend(content));
        assertEquals("https://files.example/plan.pdf", ((FavFileModel) model.getContent().getExtend()).getUrl());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView title = new TextView(activity);
        TextView size = new TextView(activity);
        ImageView icon = new ImageView(activity);
        // The context carries the title, size and icon views, so the holder writes into these
        // views rather than into views of its own.
        StubViewHolder holder = (StubViewHolder) type.createViewHolder(
                new FavoriteListViewHolderContext(activity, title, size, icon, "Favourite"));
        holder.displayStubItemView(activity, model, 0, new FrameLayout(activity));
        assertEquals("plan.pdf", title.getText().toString());
        assertEquals("2.0 KB", size.getText().toString());
        // getCreatedFromResId shows which resource the drawable was built from; here the "PDF"
        // extension is expected to give the document icon.
        assertEquals(com.alibaba.lightapp.runtime.R.drawable.fav_file_icon_document, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(holder.getTalkBackDescription().startsWith("Favourite"));
        assertTrue(holder.getTalkBackDescription().endsWith("plan.pdf"));

        // A String extend is not a FavFileModel. Blanking the size first shows that the holder
        // then leaves the size untouched, and also accepts a null parent.
        model.getContent().setExtend("not a file");
        size.setText("");
        holder.displayStubItemView(activity, model, 0, null);
        assertEquals("", size.getText().toString());
    }

    @Test
    public void anAudioFavouriteIsBoundToTheVoicePlayerWithItsLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FavoriteAudioItem item = new FavoriteAudioItem();
        item.setTalkBackDescriptionPrefix("Favourite ");
        String label = activity.getString(com.alibaba.lightapp.runtime.R.string.dt_accessibility_fav_type_audio);
        assertEquals("Favourite " + label, item.getTalkBackDescription());

        FavAudioModel audio = new FavAudioModel();
        audio.setUrl("https://media.example/voice.amr");
        // The test checks only that some non-empty duration string comes out of this length, not
        // its format.
        audio.setDuration(65000);
        FavViewModel model = new FavViewModel();
        model.setContent(new FavViewModel.Content());
        model.getContent().setMsgId("77");
        model.getContent().setExtend(audio);
        // createView runs first, so voicePlayerView exists when bindView fills it.
        item.createView(activity, new FrameLayout(activity));
        item.bindView(activity, model, 0, null);
        String duration = item.voicePlayerView.getDurationString();
        assertTrue(duration.length() > 0);
        // The player's description is the label followed directly by the duration; the item's
        // talk-back text puts the prefix in front of both.
        assertEquals(label + duration, item.voicePlayerView.getContentDescription().toString());
        assertEquals("Favourite " + label + duration, item.getTalkBackDescription());
    }
}

/*
 * Builds a single-choice list from SoundManager. It holds the sound now set for calls or meetings,
 * checked from the start; tapping a row passes that row's sound back to SoundManager.setSound.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import java.util.ArrayList;
import java.util.List;
import unnamed.R;

/**
 * The ringtone choice of calls ("talk_or_conf" true) or of meetings: the sounds there are, the
 * chosen one checked.
 */
public class TeleRingtoneSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "talk_or_conf" extra, the page works on the call ringtone, because the
        // default is true.
        final boolean talk = getIntent().getBooleanExtra("talk_or_conf", true);
        final List<MoziSoundModel> sounds = new ArrayList<>();
        sounds.add(SoundManager.INSTANCE.getSound(talk));
        List<String> names = new ArrayList<>();
        for (MoziSoundModel sound : sounds) {
            // The default sound, or one without a name, shows the localized default label.
            names.add(SoundManager.INSTANCE.isDefaultSound(sound) || sound.soundName == null
                    ? getString(R.string.dt_conf_ringtone_default) : sound.soundName);
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Row 0 is checked because the list holds only the current sound.
        list.setItemChecked(0, true);
        // position indexes both sounds and names, which are filled in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> SoundManager.INSTANCE.setSound(talk, sounds.get(position)));
        setContentView(list);
    }
}

/*
 * Reacts to a tap in the effects list. It reads activity.tabIndex to pick the effect family,
 * records the group and position in playbackManager, shows the preset name and bypasses the
 * family's other effects. It then applies the preset, directly or on a new reverb thread, and
 * finally redraws the list so the selected row updates.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

@SuppressWarnings("rawtypes")
class EffectItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	EffectItemClickListener(MainActivity m) { activity = m; }

	/**
	 * tabIndex 0, 1 and 2 are stored as playbackManager group 1, 2 and 3. position indexes both
	 * the preset name list and the switch, so their orders must match. Positions with no case only
	 * update the name.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.tabIndex == 0) {
			activity.playbackManager.setGroup(1);
			activity.playbackManager.setSelectedPosition(position);
			// reverbNames must have an entry for every list position, or get throws
			// IndexOutOfBoundsException.
			activity.showToast((String) activity.reverbNames.get(position));
			activity.nativeConvBypassOthers();
			// convIndex is assigned before the thread starts, so any read of it from the new
			// thread sees this position.
			activity.convIndex = position;
			activity.reverbRunnable = new ReverbPresetRunnable(activity);
			// interrupt only asks the old thread to stop, and no join follows. The old thread may
			// still be running when the new one starts.
			if (activity.reverbThread != null) {
				if (activity.reverbThread.isAlive()) activity.reverbThread.interrupt();
				activity.reverbThread = null;
			}
			activity.reverbThread = new Thread (activity.reverbRunnable); 
			activity.reverbThread.start();
		} else if (activity.tabIndex == 1) {
			activity.showToast((String) activity.consNames.get(position));
			activity.playbackManager.setGroup(2);
			activity.playbackManager.setSelectedPosition(position);
			activity.nativeConsBypassOthers();
			switch (position) {
			case 0: activity.nativeConsBassBoost(); break;
			case 1: activity.nativeAutoPEQStudio(); break;
			case 2: activity.nativeConsStereoWiden(); break;
			case 3: activity.nativeConsAcoustic(); break;
			case 4: activity.nativeAutoPEQAttack(); break;
			case 5: activity.nativeConsFullTreble(); break;
			case 6: activity.nativeConsFullBass(); break;
			// In this family, position 7 calls nativeBypassEffects instead of a named preset.
			case 7: activity.nativeBypassEffects(); break;
			case 8: activity.nativeConsJazz(); break;
			case 9: activity.nativeConsSwing(); break;
			case 10: activity.nativeConsTechno(); break;
			case 11: activity.nativeConsBlues(); break;
			case 12: activity.nativeAutoPEQHyperBuzz(); break;
			case 13: activity.nativeAutoPEQJukeBox(); break;
			case 14: activity.nativeAutoPEQMetalPlate(); break;
			case 15: activity.nativeAutoPEQHeartBeat(); break;
			case 16: activity.nativeConsHeadPhone(); break;
			case 17: activity.nativeConsWhisles(); break;
			case 18: activity.nativeConsDance(); break;
			}
		} else if (activity.tabIndex == 2) {
			activity.showToast((String) activity.specNames.get(position));
			activity.playbackManager.setGroup(3);
			activity.playbackManager.setSelectedPosition(position);
			activity.nativeSpecBypassOthers();
			switch (position) {
			case 0: activity.nativeSpecEcho(); break;
			case 1: activity.nativeSpecFeedback(); break;
			case 2: activity.nativeSpecVoiceChangerUp(); break;
			// In this family, position 3 calls nativeBypassEffects instead of a named preset.
			case 3: activity.nativeBypassEffects(); break;
			case 4: activity.nativeSpecVoiceChangerDown(); break;
			case 5: activity.nativeSpecChorusVocalSpread(); break;
			case 6: activity.nativeSpecDoubler(); break;
			case 7: activity.nativeSpecChorusGargle(); break;
			case 8: activity.nativeSpecChorusVibrato(); break;
			case 9: activity.nativeSpecFlangerGentle(); break;
			}

		}

		// Runs for every tabIndex, including values outside 0 to 2, which change nothing else.
		activity.effectsAdapter.notifyDataSetChanged();
	}
}

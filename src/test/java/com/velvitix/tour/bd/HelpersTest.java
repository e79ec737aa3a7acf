/*
 * Builds Match1Activity and PrantoDeveloperActivity under Robolectric and checks that the helpers
 * both offer give the same results on each. getRandom reaches both ends of its range,
 * getCheckedItemPositionsToArray reports only positions still checked, and getDip scales by screen
 * density.
 */
package com.velvitix.tour.bd;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The helpers that both screens offer, called on each screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class HelpersTest {

	@Test
	public void helpersFollowTheirRules() {
		Match1Activity match = Robolectric.buildActivity(Match1Activity.class).setup().get();
		PrantoDeveloperActivity contact = Robolectric.buildActivity(PrantoDeveloperActivity.class).setup().get();
		Set<Integer> fromMatch = new HashSet<>();
		Set<Integer> fromContact = new HashSet<>();
		// 300 draws from 1..3 make a missing value very unlikely, and comparing whole sets shows
		// that both bounds are inclusive and nothing falls outside them.
		for (int i = 0; i < 300; i++) {
			fromMatch.add(match.getRandom(1, 3));
			fromContact.add(contact.getRandom(1, 3));
		}
		assertEquals(Set.of(1, 2, 3), fromMatch);
		assertEquals(Set.of(1, 2, 3), fromContact);

		ListView list = new ListView(match);
		list.setAdapter(new ArrayAdapter<>(match, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c", "d")));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		// After position 3 is unchecked, only position 1 remains, so cleared entries are left out;
		// positions come back as doubles.
		list.setItemChecked(3, false);
		assertEquals(List.of(1.0), match.getCheckedItemPositionsToArray(list));
		assertEquals(List.of(1.0), contact.getCheckedItemPositionsToArray(list));

		// The xxhdpi qualifier gives a density of 3, so 16 dp becomes 48 px.
		assertEquals(48f, match.getDip(16), 0.01f);
		assertEquals(48f, contact.getDip(16), 0.01f);
	}
}

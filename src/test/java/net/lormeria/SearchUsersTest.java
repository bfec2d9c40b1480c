/*
 * Opens user search from Home's menu as Alice. An empty query is refused before any list exists.
 * The search for "stone" then must give the single match Bob Stone, and his row must start
 * SpecificUserRecordedActivity with his id and name as extras.
 */
package net.lormeria;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.lormeria.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchUsersTest extends AppTest {

    @Test
    public void searchUsersFromTheMenu() {
        HomeActivity home = signIn("alice@example.com", "alice123");
        SearchUSerActivity search = Robolectric.buildActivity(SearchUSerActivity.class,
                SigninTest.menu(home, R.id.menu_search_users)).setup().get();
        EditText name = search.findViewById(R.id.searchuser_editText);
        search.findViewById(R.id.searchuser_button).performClick();
        // An empty field sets the EditText's error and leaves the list with no adapter at all.
        assertEquals("Enter Username", name.getError().toString());
        assertNull(((RecyclerView) search.findViewById(R.id.searchuser_recycler_view)).getAdapter());

        name.setText("stone");
        search.findViewById(R.id.searchuser_button).performClick();
        RecyclerView list = search.findViewById(R.id.searchuser_recycler_view);
        // The test also waits for the holder at position 0, because the count can reach 1 before
        // layout binds that row.
        waitFor("the match", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bob Stone", ((TextView) row.itemView.findViewById(R.id.searchuser_recyclerview_username)).getText().toString());

        row.itemView.performClick();
        // The started intent is taken from the application's shadow, not from the search
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecificUserRecordedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("userid"));
        assertEquals("Bob Stone", next.getStringExtra("username"));
        // Building the target from that intent shows it sets up with these extras.
        Robolectric.buildActivity(SpecificUserRecordedActivity.class, next).setup();
    }
}

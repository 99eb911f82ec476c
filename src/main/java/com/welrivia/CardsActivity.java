/*
 * Shows a list of login cards taken from JSON passed in the launching intent, one row per entry,
 * with every row using the same logo drawable. The rows are drawn by CardsAdapter, and selecting
 * any action-bar item opens HsUsersActivity.
 */
package com.welrivia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardsActivity extends AppCompatActivity {
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.print_tickets));
        }
        // Expects the intent to carry, under "Array", a JSON object string whose "Response" array
        // holds objects that each have "Username" and "Password" string fields.
        Bundle bundle = getIntent().getExtras();
        String json_string = bundle.getString("Array");
        JSONArray cards = null;
        ListView listCards = findViewById(R.id.list_cards);
        CardsAdapter adapter = new CardsAdapter(this);
        // The adapter is attached before it is filled; each add on an ArrayAdapter notifies the
        // list by default, so rows appear as entries are parsed.
        listCards.setAdapter(adapter);
        // A parse error stops the loop and is only logged, so entries added before it stay shown;
        // for example, if entry 1 of 3 lacks "Password", only entry 0 is listed.
        try {
            JSONObject jsonObject = new JSONObject(json_string);
            cards = jsonObject.getJSONArray("Response");
            for (int i = 0; i < cards.length(); i++) {
                JSONObject cardObject = cards.getJSONObject(i);
                String username = cardObject.getString("Username");
                String password = cardObject.getString("Password");
                adapter.add(new CardModel(R.drawable.sh_logo, username, password));
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in cards activity " + e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item, not only the up arrow, starts HsUsersActivity; returning true
        // marks the selection as handled.
        startActivityForResult(new Intent(getApplicationContext(), HsUsersActivity.class), 0);
        return true;
    }
}

package com.zennomex.baselibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks an international dialling code and returns it under INTERNATIONAL_CODE.
 */
public class SelectInternationalCodeActivity extends Activity {
    public static final String INTERNATIONAL_CODE = "international_code";
    private static final String[] CODES = {"+86", "+852", "+853", "+886"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CODES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(INTERNATIONAL_CODE, CODES[position]));
            finish();
        });
        setContentView(listView);
    }
}

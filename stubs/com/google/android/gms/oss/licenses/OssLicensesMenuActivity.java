// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity (play-services-oss-licenses
// is not served here): lists the names of the third-party libraries from the raw resource
// third_party_license_metadata, as the licenses plugin writes it ("offset:length name" per line);
// without that resource the list is empty.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readLibraryNames()));
        setContentView(list);
    }

    private List<String> readLibraryNames() {
        List<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return names;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(id), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0) {
                    names.add(line.substring(space + 1));
                }
            }
        } catch (IOException e) {
            names.clear();
        }
        return names;
    }
}

/*
 * Shows the points table as an expandable list built from a JSON string held in the code.
 * loadPoints parses the string with Gson into a PointSystemResponseModel and passes its points to
 * an ExpandableListAdapter. The group expand listener then collapses the group that was open
 * before, so a new expansion closes the previous group.
 */
package com.app.ui.point_system;

import android.widget.ExpandableListView;

import com.app.appbase.AppBaseFragment;
import com.app.model.responseModel.PointSystemResponseModel;
import com.breleven.R;
import com.google.gson.Gson;

public class PointSystemFragment extends AppBaseFragment {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_point_system;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // getView() must already return the fragment's view here; otherwise this call throws
        // NullPointerException.
        expListView = getView().findViewById(R.id.expanded_menu);
        // Loading before the listener is attached ensures the list already has its adapter when
        // expansion handling begins.
        loadPoints();
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // previousGroup lives inside the listener and starts at -1, before any group has been
            // expanded.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, expanding group 2 after group 0 collapses 0 and records 2, while
                // re-expanding group 2 skips the collapse.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

    public void loadPoints() {
        // Five groups, and only the first "Batting" carries sub_points, eight rows whose first one
        // holds the column headings; the other groups have no child list in the JSON. Repeated
        // titles, such as the two "Batting" groups and the two "Boundary Bonus" rows, stay as
        // separate entries.
        String pointsJson = "{\n" +
                "  \"points\": [\n" +
                "    {\n" +
                "      \"title\": \"Batting\",\n" +
                "      \"sub_title\": \"\",\n" +
                "      \"sub_points\": [\n" +
                "        {\n" +
                "          \"title\": \"Type of points\",\n" +
                "          \"sub_title\": \"Points\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Playing 11\",\n" +
                "          \"sub_title\": \"+2\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Run\",\n" +
                "          \"sub_title\": \"+1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Boundary Bonus\",\n" +
                "          \"sub_title\": \"-0.8\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Six Bonus\",\n" +
                "          \"sub_title\": \"+2\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Half-century Bonus\",\n" +
                "          \"sub_title\": \"+2\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Century Bonus\",\n" +
                "          \"sub_title\": \"-1\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"title\": \"Boundary Bonus\",\n" +
                "          \"sub_title\": \"+3\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Bowling\",\n" +
                "      \"sub_title\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Fielding\",\n" +
                "      \"sub_title\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Economy Rate\",\n" +
                "      \"sub_title\": \"Only applicable on Bowlers & All Rounders\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"title\": \"Batting\",\n" +
                "      \"sub_title\": \"\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        Gson gson = new Gson();
        // Gson fills the model's fields by matching them to the JSON keys.
        PointSystemResponseModel pointSystemResponseModel = gson.fromJson(pointsJson, PointSystemResponseModel.class);
        // The adapter is built with the fragment's current Context and the parsed points list.
        listAdapter = new ExpandableListAdapter(getContext(), pointSystemResponseModel.getPoints());
        expListView.setAdapter(listAdapter);
    }

}

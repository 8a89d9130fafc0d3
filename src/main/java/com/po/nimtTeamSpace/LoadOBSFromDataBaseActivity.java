package com.po.nimtTeamSpace;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveFilterOBSOffline;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an OBS node from the tree stored offline: each SaveFilterOBSOffline row holds
 * one root node as JSON, with its children nested. The roots are listed and open in place, and the
 * search box matches names anywhere in the tree. LoadObsDataAdapter stores the tapped node and
 * closes the screen.
 */
public class LoadOBSFromDataBaseActivity extends BaseActivity {

    /**
     * Every stored node, depth-first with each parent before its children. LoadObsDataAdapter
     * searches it and walks parent links in it.
     */
    public static List<FilterOBSModel> ExtendedList = new ArrayList<>();
    RecyclerView rvList;
    LoadObsDataAdapter adapter;
    EditText et_search;
    LinearLayout Close_Layout;
    private Realm myRealm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obs_load);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myRealm = Realm.getDefaultInstance();

        Gson g = new Gson();
        ArrayList<FilterOBSModel> obsList = new ArrayList<>();
        RealmResults<SaveFilterOBSOffline> rows = myRealm.where(SaveFilterOBSOffline.class).findAll();
        for (int i = 0; i < rows.size(); i++) {
            obsList.add(g.fromJson(rows.get(i).getFilterObs_offline(), FilterOBSModel.class));
        }
        ExtendedList = new ArrayList<>();
        Extend(obsList);

        // No breadcrumb on this screen.
        findViewById(R.id.headerlayout).setVisibility(View.GONE);

        rvList = findViewById(R.id.list);
        adapter = new LoadObsDataAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        adapter.setData(obsList);

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Close_Layout = findViewById(R.id.close);
        Close_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        myRealm.close();
        super.onDestroy();
    }

    private void Extend(List<FilterOBSModel> filterOBSModels) {
        for (FilterOBSModel model : filterOBSModels) {
            ExtendedList.add(model);
            Extend(model.filterOBSModels);
        }
    }
}

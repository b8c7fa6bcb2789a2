/*
 * Shows three parts of text for the type number passed in the intent extra typeNumber, as a
 * RecyclerView list. onCreate reads the number, binds the views and sets the toolbar.
 * configRecyclerView then builds a fixed table of sub-part indices and turns the chosen row into
 * six items, a title and a content item for each of parts 1 to 3, which it hands to
 * EnneagramThreeTypeAdapter. Every text is looked up by resource name at run time, and the content
 * setters are called by reflection.
 */
package com.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.EnneagramThreeTypeAdapter;
import com.vo.EnneagramThreeTypeVo;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class EnneagramRelateEgoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private int typeNumber;
    private ArrayList<int[]> indexArrayList;
    private EnneagramThreeTypeAdapter adapter;
    private ArrayList<EnneagramThreeTypeVo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enneagram_relate_ego);

        // The default of -1 matches no row; setList expects a value from 1 to 9, one per row of
        // indexArrayList.
        typeNumber = getIntent().getIntExtra("typeNumber", -1);

        initVars();
        setToolbar();
        configRecyclerView();

    }

    private void initVars(){
        toolbar = findViewById(R.id.enneagram_relate_ego_toolbar);
        recyclerView = findViewById(R.id.enneagram_relate_ego_recycler_view);
    }

    private void setToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.drawable.mbti_small);
    }

    private void configRecyclerView(){
        // The index table must exist before setList reads it, and list must be filled before the
        // adapter is built from it.
        setIndexArrayList();
        setList();
        adapter = new EnneagramThreeTypeAdapter(
                R.layout.activity_enneagram_three_type_header_item,
                R.layout.activity_enneagram_three_type_title_item,
                R.layout.activity_enneagram_three_type_content_1_item,
                R.layout.activity_enneagram_three_type_content_2_item,
                R.layout.activity_enneagram_three_type_content_3_item,
                list,
                this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setList(){
        if(list == null) list = new ArrayList<>();

        // Row typeNumber-1 holds one sub-part per part. For typeNumber 4 the row is {2,3,3}, so
        // part 1 uses sub-part 2, and parts 2 and 3 use sub-part 3.
        int[] subParts = indexArrayList.get(typeNumber-1);
        for(int i=1;i<=3;i++){
            // Items alternate title then content, giving this order: title 1, content 1, title 2,
            // content 2, title 3, content 3.
            list.add(getTitleVo(String.valueOf(i)));
            list.add(getContentVo(String.valueOf(i),String.valueOf(subParts[i-1])));
        }
    }

    private EnneagramThreeTypeVo getTitleVo(String part){
        // The title comes from resource type_3_<part>, for example type_3_2, and only the second
        // text field of the item is filled.
        int stringResource = getResources().getIdentifier("type_3_"+part,
                "string",
                getPackageName());
        String title = getString(stringResource);

        return new EnneagramThreeTypeVo(
                "",
                title,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                EnneagramThreeTypeAdapter.TITLE_TYPE);
    }

    /**
     * Part 1 fills 7 texts as the first content type, part 2 fills 5 as the second, and any other
     * part fills 4 as the third.
     */
    private EnneagramThreeTypeVo getContentVo(String part, String subPart){
        int contentNumber = 0;

        EnneagramThreeTypeVo vo = new EnneagramThreeTypeVo();
        if(part.equals("1")){
            contentNumber = 7;
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT1_TYPE);
        } else if(part.equals("2")){
            contentNumber = 5;
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT2_TYPE);
        } else {
            contentNumber = 4;
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT3_TYPE);
        }

        // With part 2 and sub-part 3, this reads type_3_2_3_1 through type_3_2_3_5 and passes them
        // to setContent1 through setContent5.
        for(int i=1;i<=contentNumber;i++){
            int stringResource = getResources().getIdentifier("type_3_"+part
                            +"_"+subPart
                            +"_"+i,
                    "string",
                    getPackageName());
            String content = getString(stringResource);
            // The setter is found by name, so each index i needs a setContent<i> that takes a
            // String. A failed call is only logged, and that content stays as the no-arg
            // constructor left it.
            try {
                Class<?> ownerClass = Class.forName("com.vo.EnneagramThreeTypeVo");
                Method method = ownerClass.getMethod("setContent"+i,String.class);
                method.invoke(vo,content);
            } catch(Exception e){
                Log.d("Test","MainActivity method call error");
            }
        }

        return vo;
    }

    /**
     * Nine rows, indexed by typeNumber minus one; each row has three entries, one sub-part per
     * part, each from 1 to 3.
     */
    private void setIndexArrayList(){
        indexArrayList = new ArrayList<>();
        indexArrayList.add(new int[]{1,2,2});
        indexArrayList.add(new int[]{2,2,1});
        indexArrayList.add(new int[]{2,1,2});
        indexArrayList.add(new int[]{2,3,3});
        indexArrayList.add(new int[]{3,3,2});
        indexArrayList.add(new int[]{3,2,3});
        indexArrayList.add(new int[]{3,1,1});
        indexArrayList.add(new int[]{1,1,3});
        indexArrayList.add(new int[]{1,3,1});
    }
}

/*
 * Shows a list of type entries as RecyclerView rows, all inflated from the single layout given to
 * the constructor, each filled with the entry's name, sub-name, a "TYPE n" label and a mipmap
 * image looked up by the name "ic_" plus the type number. A click listener is attached once per
 * holder when it is created. On tap, it opens EnneagramTypeActivity with a "typeNumber" extra
 * taken from the row's position rather than from the entry.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.activity.EnneagramTypeActivity;
import com.vo.EnneagramNineTypeVo;
import com.vo.EnneagramNineTypeVoHolder;

import java.util.ArrayList;

public class EnneagramNineTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<EnneagramNineTypeVo> list;

    private int layoutId;

    //생성자를 만들어 원하는 데이터셋으로 초기화되도록 한다.
    public EnneagramNineTypeAdapter(int layoutId, ArrayList<EnneagramNineTypeVo> list, Context context) {
        this.layoutId = layoutId;
        this.list = list;
        this.context = context;
    }

    //ViewHolder를 생성해서 리턴해주는 메소드.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        //xml을 이용해 ViewHolder를 생성한다.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The listener is set here, not in onBindViewHolder, so a recycled holder keeps exactly
        // one listener. It reads the position only when clicked, so rebinding needs no update.
        EnneagramNineTypeVoHolder holder = new EnneagramNineTypeVoHolder(view);
        setClickListener(view, holder);
        return holder;
    }

    //실제 position에 해당하는 데이터를 ViewHolder에 설정해주는 메소드.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EnneagramNineTypeVoHolder) {
            EnneagramNineTypeVoHolder voHolder = ((EnneagramNineTypeVoHolder) holder);
            EnneagramNineTypeVo vo = list.get(position);

            //받아온 list 와 position 을 이용해 voHolder 의 item component 에 각각 데이터를 할당
            voHolder.nameTextView.setText(vo.getTypeName());
            voHolder.subNameTextView.setText(vo.getTypeSubName());
            voHolder.typeNumberTextView.setText("TYPE " + vo.getTypeNumber()); //type + typeNumber

            //image 할당
            voHolder.imageView.setImageResource(context.getResources().getIdentifier("ic_" + vo.getTypeNumber(), "mipmap", context.getPackageName()));

        }
    }

    //몇개의 데이터를 리스트로 반환할지, 반드시 오버라이딩 해야 한다.
    @Override
    public int getItemCount() { return list.size(); }

    private void setClickListener(View view, final EnneagramNineTypeVoHolder holder) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type number is the position plus one, so the list must be in type order: the
                // fifth row (position 4) sends typeNumber 5. If the holder has no adapter
                // position, getAdapterPosition returns -1 and 0 is sent.
                int typeNumber = holder.getAdapterPosition() + 1;

                Intent intent = new Intent(context, EnneagramTypeActivity.class);

                intent.putExtra("typeNumber", typeNumber);

                context.startActivity(intent);
            }
        });
    }
}

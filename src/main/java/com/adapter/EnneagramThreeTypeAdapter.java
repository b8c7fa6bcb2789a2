/*
 * Renders a mixed list in which each item's own getViewType() value chooses one of five row
 * layouts: a header, a title and three content variants that fill seven, five or four text fields.
 * getItemViewType hands that stored int straight to RecyclerView, so both creation and binding
 * depend on items carrying one of the constants 0 to 4. Binding switches on the item's value again
 * and casts the holder to the matching class. In each content variant the second text is shown
 * with its opening keyword, up to and including "형", enlarged by half.
 */
package com.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vo.EnneagramThreeTypeVo;
import com.vo.EnneagramThreeTypeVoContentOneHolder;
import com.vo.EnneagramThreeTypeVoContentThreeHolder;
import com.vo.EnneagramThreeTypeVoContentTwoHolder;
import com.vo.EnneagramThreeTypeVoHeaderHolder;
import com.vo.EnneagramThreeTypeVoTitleHolder;

import java.util.ArrayList;

public class EnneagramThreeTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<EnneagramThreeTypeVo> list;

    /**
     * One layout resource per row kind, each inflated in onCreateViewHolder for the matching
     * constant.
     */
    private int headerLayoutId;
    private int titleLayoutId;
    private int content1LayoutId;
    private int content2LayoutId;
    private int content3LayoutId;

    /**
     * These are public so code building the list can tag items with them; they are the values
     * getViewType() must return.
     */
    public final static int HEADER_TYPE = 0;
    public final static int TITLE_TYPE = 1;
    public final static int CONTENT1_TYPE = 2;
    public final static int CONTENT2_TYPE = 3;
    public final static int CONTENT3_TYPE = 4;

    //생성자를 만들어 원하는 데이터셋으로 초기화되도록 한다.
    public EnneagramThreeTypeAdapter(int headerLayoutId, int titleLayoutId, int content1LayoutId, int content2LayoutId, int content3LayoutId, ArrayList<EnneagramThreeTypeVo> list, Context context) {
        this.headerLayoutId = headerLayoutId;
        this.titleLayoutId = titleLayoutId;
        this.content1LayoutId = content1LayoutId;
        this.content2LayoutId = content2LayoutId;
        this.content3LayoutId = content3LayoutId;
        this.list = list;
        this.context = context;
    }

    //ViewHolder를 생성해서 리턴해주는 메소드. 알 수 없는 viewType 이면 null 을 리턴
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                View view = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
                return new EnneagramThreeTypeVoHeaderHolder(view);
            case TITLE_TYPE:
                View titleView = LayoutInflater.from(context).inflate(titleLayoutId, parent, false);
                return new EnneagramThreeTypeVoTitleHolder(titleView);
            case CONTENT1_TYPE:
                View content1View = LayoutInflater.from(context).inflate(content1LayoutId, parent, false);
                return new EnneagramThreeTypeVoContentOneHolder(content1View);
            case CONTENT2_TYPE:
                View content2View = LayoutInflater.from(context).inflate(content2LayoutId, parent, false);
                return new EnneagramThreeTypeVoContentTwoHolder(content2View);
            case CONTENT3_TYPE:
                View content3View = LayoutInflater.from(context).inflate(content3LayoutId, parent, false);
                return new EnneagramThreeTypeVoContentThreeHolder(content3View);
            default:
                return null;
        }
    }

    //실제 position에 해당하는 데이터를 ViewHolder에 설정해주는 메소드.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read from the item, not from the holder's class. Because getItemViewType
        // returned the same value for this position, the holder was created by the matching case
        // and each cast below holds. If an item's type changed after its holder was created
        // without a notify call, the cast would throw ClassCastException.
        EnneagramThreeTypeVo vo = list.get(position);
        int viewType = vo.getViewType();

        // A value matching no case leaves the holder unbound.
        switch (viewType) {
            case HEADER_TYPE:
                EnneagramThreeTypeVoHeaderHolder headerHolder = ((EnneagramThreeTypeVoHeaderHolder) holder);

                headerHolder.headerTextView.setText(vo.getHeader());

                break;
            case TITLE_TYPE:
                EnneagramThreeTypeVoTitleHolder titleHolder = ((EnneagramThreeTypeVoTitleHolder) holder);

                titleHolder.titleTextView.setText(vo.getTitle());

                break;
            case CONTENT1_TYPE:
                EnneagramThreeTypeVoContentOneHolder content1Holder = ((EnneagramThreeTypeVoContentOneHolder) holder);

                content1Holder.content1TextView.setText(vo.getContent1());
                // Only the second field is wrapped by getSpanForContent2; the others are set as
                // plain strings, and the same holds in the two cases below.
                content1Holder.content2TextView.setText(getSpanForContent2(vo.getContent2()));
                content1Holder.content3TextView.setText(vo.getContent3());
                content1Holder.content4TextView.setText(vo.getContent4());
                content1Holder.content5TextView.setText(vo.getContent5());
                content1Holder.content6TextView.setText(vo.getContent6());
                content1Holder.content7TextView.setText(vo.getContent7());

                break;
            case CONTENT2_TYPE:
                EnneagramThreeTypeVoContentTwoHolder content2Holder = ((EnneagramThreeTypeVoContentTwoHolder) holder);

                content2Holder.content1TextView.setText(vo.getContent1());
                content2Holder.content2TextView.setText(getSpanForContent2(vo.getContent2()));
                content2Holder.content3TextView.setText(vo.getContent3());
                content2Holder.content4TextView.setText(vo.getContent4());
                content2Holder.content5TextView.setText(vo.getContent5());

                break;
            case CONTENT3_TYPE:
                EnneagramThreeTypeVoContentThreeHolder content3Holder = ((EnneagramThreeTypeVoContentThreeHolder) holder);

                content3Holder.content1TextView.setText(vo.getContent1());
                content3Holder.content2TextView.setText(getSpanForContent2(vo.getContent2()));
                content3Holder.content3TextView.setText(vo.getContent3());
                content3Holder.content4TextView.setText(vo.getContent4());

                break;
        }
    }

    //몇개의 데이터를 리스트로 반환할지, 반드시 오버라이딩 해야 한다.
    @Override
    public int getItemCount() { return list.size(); }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored int unchanged, so it must be one of the five constants above for
        // onCreateViewHolder to build a holder.
        return list.get(position).getViewType();
    }

    private SpannableString getSpanForContent2(String originData) {
        //'형' 까지의 앞부분을 keyword 로 크게 SPAN
        SpannableString ss = new SpannableString(originData);

        // This is the end index of the span: the position of the first "형" plus one, so that
        // character is included. For text starting "1형", indexOf gives 1, keywordSize is 2, and
        // the span covers "1형". Without any "형", indexOf returns -1, keywordSize is 0 and the span
        // covers no characters.
        int keywordSize = originData.indexOf("형") + 1;

        // 1.5f draws the keyword at one and a half times the text view's size.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

        ss.setSpan(sizeSpan, 0, keywordSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }
}

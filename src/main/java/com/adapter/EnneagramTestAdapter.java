package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activity.EnneagramResultActivity;
import com.activity.EnneagramTestActivity;
import com.activity.MainActivity;
import com.activity.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.vo.EnneagramTestVo;
import com.vo.EnneagramTestVoAdHolder;
import com.vo.EnneagramTestVoHolder;
import com.vo.EnneagramTestVoSubmitHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * 검사 아답터
 */
public class EnneagramTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the values returned by getItemViewType. onCreateViewHolder treats any other value
     * as an ad row.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int SUBMIT_TYPE = 1;
    private static final int AD_TYPE = 2;

    private Context context;
    private ArrayList<EnneagramTestVo> list;

    private int contentLayoutId;
    private int submitLayoutId;
    private int adLayoutId;

    private AdLoader adLoader;

    private boolean isBetweenFrontAdShowed;

    //생성자를 만들어 원하는 데이터셋으로 초기화되도록 한다.
    public EnneagramTestAdapter(int contentLayoutId, int submitLayoutId, int adLayoutId, ArrayList<EnneagramTestVo> voArrayList, Context context) {
        this.contentLayoutId = contentLayoutId;
        this.submitLayoutId = submitLayoutId;
        this.adLayoutId = adLayoutId;
        this.list = voArrayList;
        this.context = context;
    }

    //ViewHolder를 생성해서 리턴해주는 메소드.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        switch (viewType) {
            case CONTENT_TYPE:
                //xml을 이용해 ViewHolder를 생성한다.
                View contentView = LayoutInflater.from(context).inflate(contentLayoutId, parent, false);

                EnneagramTestVoHolder holder = new EnneagramTestVoHolder(contentView);

                //버튼 클릭시 이벤트 설정
                setOnClickListenerToRadioButton(holder);

                return holder;
            case SUBMIT_TYPE:
                View submitView = LayoutInflater.from(context).inflate(submitLayoutId, parent, false);

                EnneagramTestVoSubmitHolder submitHolder = new EnneagramTestVoSubmitHolder(submitView);

                setOnClickListenerToSubmitButton(submitHolder);

                return submitHolder;
            case AD_TYPE:
            default:
                View adView = LayoutInflater.from(context).inflate(adLayoutId, parent, false);

                // The ad is loaded when the row is bound, for the view it is bound to.
                return new EnneagramTestVoAdHolder(adView);
        }
    }

    //실제 position에 해당하는 데이터를 ViewHolder에 설정해주는 메소드.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EnneagramTestVoHolder) {
            EnneagramTestVoHolder voHolder = ((EnneagramTestVoHolder) holder);
            EnneagramTestVo vo = list.get(position);

            //받아온 list 와 position 을 이용해 voHolder 의 item component 에 각각 데이터를 할당
            setSentenceTextView(voHolder, vo.getTestSentence());
            setCheckRadioButton(voHolder, vo.getCheckList());
        }
        else if (holder instanceof EnneagramTestVoSubmitHolder) {
            EnneagramTestVoSubmitHolder submitHolder = ((EnneagramTestVoSubmitHolder) holder);
            // The label depends on whether Next has already been clicked, since the same row
            // serves as both the Next and the submit button.
            if (EnneagramTestActivity._EnneagramTestActivity.isClickNext()) {
                submitHolder.submitButton.setText(context.getString(R.string.test_1));
            }
            else {
                submitHolder.submitButton.setText(context.getString(R.string.test_5));
            }

            if (EnneagramTestActivity._EnneagramTestActivity.getSecondSubmitButton().getVisibility() == View.VISIBLE) {
                submitHolder.submitButton.setVisibility(View.INVISIBLE);
            }
        }
        else if (holder instanceof EnneagramTestVoAdHolder) {
            //광고 요청
            showAd(holder.itemView);
        }
    }

    //몇개의 데이터를 리스트로 반환할지, 반드시 오버라이딩 해야 한다.
    @Override
    public int getItemCount() {
        // Until Next is clicked, the list is cut after the first SUBMIT row. For example, a SUBMIT
        // at index 20 shows 21 rows. Later items exist but are not displayed. With no SUBMIT row,
        // the full list is shown.
        if (!EnneagramTestActivity._EnneagramTestActivity.isClickNext()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getViewType() == EnneagramTestActivity.ViewType.SUBMIT) {
                    //데이터의 개수가 아닌 SecondSubmitButton 까지 return!
                    return i + 1;
                }
            }
        }

        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown view types fall back to the content layout.
        switch (list.get(position).getViewType()) {
            case CONTENT:
                return CONTENT_TYPE;
            case SUBMIT:
                return SUBMIT_TYPE;
            case AD:
                return AD_TYPE;
            default:
                return CONTENT_TYPE;
        }
    }

    private void showAd(View adView) {
        adLoader = MainActivity.getNativeAdLoader(adView, context, R.string.ad_test_between_id, R.id.enneagram_test_list_ad_view);

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void setSentenceTextView(EnneagramTestVoHolder voHolder, String sentence) {
        voHolder.textView.setText(sentence);
    }

    private void setCheckRadioButton(EnneagramTestVoHolder voHolder, EnneagramTestActivity.CheckList checkList) {
        // Clearing first keeps a recycled holder from showing the previous row's answer. DEFAULT
        // leaves both buttons unchecked.
        voHolder.radioGroup.clearCheck();

        switch (checkList) {
            case YES:
                voHolder.yesRadioButton.setChecked(true);
                break;
            case NO:
                voHolder.noRadioButton.setChecked(true);
                break;
            case DEFAULT:
            default:
                voHolder.radioGroup.clearCheck();
        }
    }

    private void setOnClickListenerToRadioButton(final EnneagramTestVoHolder holder) {
        // These are click listeners, not check-change listeners, so setChecked in onBindViewHolder
        // never sends anything to the web view.
        holder.noRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // The list is updated before notifyItemChanged and commandJSCheck so that both the
                // rebind and the progress count see the new answer.
                list.get(position).setCheckList(EnneagramTestActivity.CheckList.NO);

                //check 상태 변화, 하나의 vo holder 만 변경사항이 있으므로 notifyItemChanged 를 이용하면 편리
                notifyItemChanged(position);

                int qIndex = list.get(position).getQIndex();
                //qIndex 랑 webView 에서 쓰이는 jsCodeIndex 는 -1 차이, value 는 no 니까 0
                commandJSCheck(qIndex - 1, EnneagramTestActivity.CheckList.NO.ordinal());

                scrollToPosition(position);
            }
        });

        holder.yesRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                list.get(position).setCheckList(EnneagramTestActivity.CheckList.YES);

                //check 상태 변화, 하나의 vo holder 만 변경사항이 있으므로 notifyItemChanged 를 이용하면 편리
                notifyItemChanged(position);

                int qIndex = list.get(position).getQIndex();
                //qIndex 랑 webView 에서 쓰이는 jsCodeIndex 는 -1 차이, value 는 yes 니까 1
                commandJSCheck(qIndex - 1, EnneagramTestActivity.CheckList.YES.ordinal());

                scrollToPosition(position);
            }
        });
    }

    private void setOnClickListenerToSubmitButton(final EnneagramTestVoSubmitHolder holder) {
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EnneagramTestActivity._EnneagramTestActivity.isClickNext()) {
                    //제출 처리
                    commandJSSubmit();
                }
                else {
                    //다음 버튼 역할, 나머지 문항을 보여줌
                    EnneagramTestActivity._EnneagramTestActivity.setClickNext(true);

                    //다음 버튼 뷰홀더를 리스트에서 삭제
                    list.remove(holder.getAdapterPosition());

                    //이전 위치로 포커스 이동
                    scrollToPosition(holder.getAdapterPosition() - 1);
                }

                //리스트 새로고침
                notifyDataSetChanged();
            }
        });

        //임시로 모든 버튼 클릭해주는 버튼
        holder.allClickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random random = new Random();

                //수정할 js 코드의 index
                int jsIndex = 0;

                // The last list item is skipped, and only question rows get an answer and a page
                // index, as in syncCheckList: jsIndex advances once per question.
                for (int i = 0; i < list.size() - 1; i++) {
                    if (list.get(i).getViewType() != EnneagramTestActivity.ViewType.CONTENT) continue;

                    //랜덤한 0~1 value (no = 0 , yes = 1)
                    int value = random.nextInt(2);

                    //뷰홀더를 바꾸기 위한 list 의 실행
                    list.get(i).setCheckList(EnneagramTestActivity.CheckList.values()[value]);

                    //자바스크립트 코드 실행
                    commandJSCheck(jsIndex++, value);
                }

                //리스트 새로고침
                notifyDataSetChanged();
            }
        });
    }

    //웹뷰에서 해당 문항의 선택지를 클릭하는 자바스크립트 실행
    public void commandJSCheck(int qIndex, int value) {
        // Progress is refreshed on every answer, before the index check, so answers outside the
        // web view range still count.
        EnneagramTestActivity._EnneagramTestActivity.setProgressPercent(getProgressPercent());

        // Only indices below 37 are sent to the web view, and only while MainActivity holds it.
        // Larger ones update only the list and the progress.
        if (qIndex < 37 && MainActivity._MainActivity != null) {
            String qid = getQid(qIndex);

            MainActivity._MainActivity.getWebView().loadUrl("javascript:$(\"div[qid=" + qid + "] div[q_val=" + value + "] span\").trigger(\"click\");");
        }
    }

    /**
     * Maps a 0-based index to a web question id. The A groups are numbered by questionNumber and
     * the B groups restart at qIndex - 20: 0 -> A_A_1, 8 -> A_B_9, 14 -> A_C_15, 21 -> B_X_1, 26 ->
     * B_Y_6, 32 -> B_Z_12.
     */
    private String getQid(int qIndex) {
        int questionNumber = qIndex + 1;

        if (questionNumber < 9) {
            return "A_A_" + questionNumber;
        }
        else if (questionNumber < 15) {
            return "A_B_" + questionNumber;
        }
        else if (questionNumber < 22) {
            return "A_C_" + questionNumber;
        }
        else if (questionNumber < 27) {
            return "B_X_" + (qIndex - 20);
        }
        else if (questionNumber < 33) {
            return "B_Y_" + (qIndex - 20);
        }
        else {
            return "B_Z_" + (qIndex - 20);
        }
    }

    public void commandJSSubmit() {
        //check 가 모두 완료되지 않은 상태에서 버튼을 클릭하면 SecondSubmitButton 을 띄워줌
        for (int i = 0; i < list.size() - 1; i++) {
            // Only unanswered CONTENT rows block submission. Ad and submit rows never do, and the
            // last list item is not checked.
            if (list.get(i).getCheckList() == EnneagramTestActivity.CheckList.DEFAULT
                    && list.get(i).getViewType() == EnneagramTestActivity.ViewType.CONTENT) {
                Toast.makeText(context, "선택하지 않은 문항이 있습니다 :)", Toast.LENGTH_SHORT).show();

                //포커스 이동
                scrollToPosition(i);

                EnneagramTestActivity._EnneagramTestActivity.getSecondSubmitButton().setVisibility(View.VISIBLE);

                //곧장 리턴
                return;
            }
        }

        Toast.makeText(context, "마지막 광고입니다. 광고가 끝나면 결과를 확인할 수 있습니다.", Toast.LENGTH_SHORT).show();

        // Reached only when every checked CONTENT row has an answer.
        launchEnneagramResultActivity();
    }

    private void launchEnneagramResultActivity() {
        //결과 보러가기 엑티비티 실행
        Intent intent = new Intent(context, EnneagramResultActivity.class);

        context.startActivity(intent);
    }

    private int getProgressPercent() {
        int count = 0;

        //마지막인 제출 버튼은 list.size 에 포함하지 않으니까 (list.size() - 1) 해줌
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getCheckList() != EnneagramTestActivity.CheckList.DEFAULT
                    && list.get(i).getViewType() == EnneagramTestActivity.ViewType.CONTENT) {
                count++;
            }
        }

        //선택된 문항 수를 50 으로 나눠 백분율 계산
        return (int) (((float) count / 50) * 100f);
    }

    private void showFrontAd() {
        if (!isBetweenFrontAdShowed) {
            isBetweenFrontAdShowed = true;

            if (MainActivity._MainActivity != null) {
                Toast.makeText(context, "광고보며 쉬고 가실게요! 앞으로 검사 제출 전까지 전면광고는 없습니다 :)", Toast.LENGTH_LONG).show();

                //전면 광고 하나 띄움
                MainActivity._MainActivity.showFrontAd(EnneagramTestActivity._EnneagramTestActivity);
            }
        }
    }

    //포커스 이동
    public void scrollToPosition(int position) {
        // The cast requires the activity's RecyclerView to use a LinearLayoutManager. A null
        // manager skips the scroll, but progress is still updated.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (EnneagramTestActivity._EnneagramTestActivity.getRecyclerView().getLayoutManager());

        //이동한 아이템이 뷰의 가장 상단에 위치
        if(linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }

        EnneagramTestActivity._EnneagramTestActivity.setProgressPercent(getProgressPercent());
    }
}

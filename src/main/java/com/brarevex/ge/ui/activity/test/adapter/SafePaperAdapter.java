/*
 * Turns each question bean into one row. The constructor splits the answer string once, and
 * onBindViewHolder takes the answer at the row's index for the question at that position. It
 * compares that answer with the bean's answer to choose the verdict text. The per-question score
 * is printed unchanged on every row; no total is computed here.
 */
package com.brarevex.ge.ui.activity.test.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.SafePaperDetail;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Questions of an answered paper. quizAnswers holds the user's answers, comma separated in
 * question order; each row shows the options, the right answer and the user's.
 */
public class SafePaperAdapter extends RecyclerView.Adapter<SafePaperAdapter.VH1> {

	private List<SafePaperDetail.ObjectBean.ValuesBean> list;
	/**
	 * String.split drops trailing empty strings, so "A,B," gives two entries and the third
	 * question shows an empty answer.
	 */
	private String[] answers;
	private String eachScore;
	private Activity activity;

	/**
	 * quizAnswers must be non-null, because split is called on it directly.
	 */
	public SafePaperAdapter(List<SafePaperDetail.ObjectBean.ValuesBean> list, String quizAnswers, String eachScore, Activity activity) {
		this.list = list;
		this.answers = quizAnswers.split(",");
		this.eachScore = eachScore;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public VH1 onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VH1(LayoutInflater.from(activity).inflate(R.layout.own_safe_text_item, parent, false));
	}

	@Override
	public void onBindViewHolder(VH1 vh, int position) {
		SafePaperDetail.ObjectBean.ValuesBean bean = list.get(position);
		// Covers fewer answers than questions: a missing entry becomes "" and counts as wrong
		// unless the bean's answer is also empty.
		String userAnswer = position < answers.length ? answers[position] : "";
		// Exact, case-sensitive match with no trimming; a null bean answer gives false.
		boolean right = userAnswer.equals(bean.getAnswer());
		// Numbering starts at 1: position 0 with eachScore "5" reads "1、title（5分）".
		vh.tv_name.setText((position + 1) + "、" + bean.getTitle() + "（" + eachScore + "分）");
		vh.tv1.setText("A." + bean.getOa() + "\nB." + bean.getOb() + "\nC." + bean.getOc() + "\nD." + bean.getOd());
		vh.tv2.setText("正确答案：" + bean.getAnswer() + "    你的答案：" + userAnswer + "\n解析：" + bean.getAnsParse());
		vh.tv3.setText(right ? "正确" : "错误");
		vh.tv3.setSelected(right);
	}

	static class VH1 extends RecyclerView.ViewHolder {

		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv1)
		TextView tv1;
		@ViewInject(id = R.id.tv2)
		TextView tv2;
		@ViewInject(id = R.id.tv3)
		TextView tv3;

		VH1(View itemView) {
			super(itemView);
			// Must run in the constructor so the annotated TextViews are set before the first
			// bind.
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}
}

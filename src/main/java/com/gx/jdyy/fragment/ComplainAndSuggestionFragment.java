/*
 * Complaint and suggestion form. The submit button reads and trims the title and content, shows a
 * toast if either is empty, and otherwise sends both with type 2 through the model. The model
 * reports back through OnMessageResponse, which reads the model's responseStatus.success. A value
 * of 1 clears the form and shows a success toast, 0 shows a failure toast, and any other value
 * does nothing.
 */
package com.gx.jdyy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.gx.jdyy.external.AjaxStatus;
import com.gx.jdyy.framework.BusinessResponse;
import com.gx.jdyy.model.ComplaintAndSuggestionModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainAndSuggestionFragment extends Fragment implements
		BusinessResponse {
	
	private View mMainView;
	private String title;
	private String content;
	private TextView titleTextView;
	private EditText contentTextView;
	/**
	 * Fixed type code sent with every submission.
	 */
	private static final Integer suggestionType = 2;
	private Button submitBtn;
	private ComplaintAndSuggestionModel complaintAndSuggestionModel;
	private TextView indexTitleTextView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mMainView = inflater.inflate(R.layout.nsdk_layout_rg_selectpt_view,
				container, false);

		// Looked up in the host activity rather than this fragment's layout, so that view must
		// already be there or setText below throws.
		indexTitleTextView = (TextView) getActivity().findViewById(
				R.string.nsdk_string_rg_its_history_is_on);
		titleTextView = (TextView) mMainView
				.findViewById(R.string.nsdk_string_navi_route_node_desc_format_night);
		contentTextView = (EditText) mMainView
				.findViewById(R.string.nsdk_string_navi_from_node_desc_format);
		submitBtn = (Button) mMainView
				.findViewById(R.string.nsdk_string_navi_from_node_desc_format_night);

		complaintAndSuggestionModel = new ComplaintAndSuggestionModel(
				getActivity());
		complaintAndSuggestionModel.addResponseListener(this);

		indexTitleTextView.setText("投诉建议");
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title = titleTextView.getText().toString().trim();
				content = contentTextView.getText().toString().trim();
				// After trimming, whitespace-only input also counts as empty. The title is checked
				// before the content, so at most one toast shows.
				if (title.equals("") || title.length() == 0) {
					Toast.makeText(getActivity(), "请输入投诉或建议的标题", Toast.LENGTH_LONG)
							.show();
				} else {
					if (content.equals("") || content.length() == 0) {
						Toast.makeText(getActivity(), "请输入投诉或建议的内容",
								Toast.LENGTH_LONG).show();
					} else {
						complaintAndSuggestionModel.comlaintAndSuggestion(
								title, content, suggestionType);
					}
				}
			}
		});

		return mMainView;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The url is not checked, so any response delivered by this model is taken as the
		// submission result.
		if (complaintAndSuggestionModel.responseStatus.success == 1) {
			// Fields are cleared only on success, so after a failure the typed text remains for
			// another try.
			titleTextView.setText("");
			contentTextView.setText("");
			Toast.makeText(getActivity(), "投诉成功！", Toast.LENGTH_LONG).show();
		} else if (complaintAndSuggestionModel.responseStatus.success == 0) {
			Toast.makeText(getActivity(), "投诉失败，请稍后再试！", Toast.LENGTH_LONG)
					.show();
		}
	
	}

}

package maruti.rtoexaminmarathi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The question page of BankScreen: every text question with its correct answer. SymbolFragment
 * shows the sign questions through the same list by overriding getList.
 */
public class QuestionFragment extends Fragment
{
	CommanClass cc;
	DBHelper db;
	ArrayList<ViewForArray> al = new ArrayList<ViewForArray>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.bank_list, container, false);
		cc = new CommanClass(getActivity());
		db = new DBHelper(getActivity());
		db.createDatabase();
		db.openDatabase();
		// If the query throws, al stays empty and so does the list.
		try {
			al = getList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ListView) v.findViewById(R.id.bank_lv)).setAdapter(new adapter());
		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		db.close();
	}

	public ArrayList<ViewForArray> getList() throws Exception
	{
		return db.getQuestionInArray();
	}

	class adapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return al.size();
		}

		@Override
		public Object getItem(int position)
		{
			return al.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
			View v = getActivity().getLayoutInflater().inflate(R.layout.view_for_bank_lv, null);
			TextView txt_que = v.findViewById(R.id.bank_lv_txt_question);
			TextView txt_ans = v.findViewById(R.id.bank_lv_txt_ans);
			ImageView img_sign = v.findViewById(R.id.bank_lv_img_simbol);
			txt_que.setTypeface(cc.hindi);
			txt_ans.setTypeface(cc.hindi);

			ViewForArray view_array = al.get(position);
			txt_que.setText(view_array.getQuestion());
			// As on the other screens, an ans other than a or b names option c.
			String ans = view_array.getAns();
			if (ans.equalsIgnoreCase("a"))
				txt_ans.setText(view_array.getOpt_a());
			else if (ans.equalsIgnoreCase("b"))
				txt_ans.setText(view_array.getOpt_b());
			else
				txt_ans.setText(view_array.getOpt_c());

			// img 0 means no sign; otherwise drawable "a" plus the number, as PractisScreen looks it up.
			int img_id = view_array.getImg();
			if (img_id != 0)
				img_sign.setImageResource(getResources().getIdentifier("a" + img_id, "drawable", getActivity().getPackageName()));
			else
				img_sign.setVisibility(View.GONE);
			return v;
		}
	}
}

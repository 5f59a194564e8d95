package maruti.rtoexaminmarathi;

import java.util.ArrayList;

/**
 * The symbol page of BankScreen: every sign question with its sign and its correct answer.
 */
public class SymbolFragment extends QuestionFragment
{
	@Override
	public ArrayList<ViewForArray> getList() throws Exception
	{
		return db.getSymbolsInArray();
	}
}

/*
 * Holds one question: its text, three options, the correct option letter, an image number where 0
 * means no picture, and an id. TestScreen lists them in al_que and reads every field through the
 * getters.
 */
package maruti.rtoexaminmarathi;

public class ViewForArray
{
	String question, opt_a, opt_b, opt_c, ans;
	int img, id;

	public void setQuestion(String q)
	{
		question = q;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getQuestion()
	{
		return question;
	}

	public void setOpt_a(String opta)
	{
		opt_a = opta;
	}

	public String getOpt_a()
	{
		return opt_a;
	}

	public void setOpt_b(String optb)
	{
		opt_b = optb;
	}

	public String getOpt_b()
	{
		return opt_b;
	}

	public void setOpt_c(String optc)
	{
		opt_c = optc;
	}

	public int getId()
	{
		return id;
	}

	public String getOpt_c()
	{
		return opt_c;
	}

	public void setAns(String answer)
	{
		ans = answer;
	}

	public String getAns()
	{
		return ans;
	}

	public void setImg(int image)
	{
		img = image;
	}

	public int getImg()
	{
		return img;
	}
}

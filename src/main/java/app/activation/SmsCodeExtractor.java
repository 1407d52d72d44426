/*
 * Extracts a code from one or more SMS parts. On first use it joins the bodies of the collected
 * messages in list order and caches the result. It returns group 2 of the first match of the
 * pattern, trimmed, or null when nothing matches.
 */
package app.activation;

import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsCodeExtractor
{
	public final ArrayList messages = new ArrayList();
	public String bodyText = "";
	public final String originator;
	public final String pattern;

	public SmsCodeExtractor(String senderName, String pattern)
	{
		this.originator = senderName;
		this.pattern = pattern;
	}

	public final String extractCode()
	{
		// Bodies are joined only while the cached text is empty. Messages added after that are not
		// included.
		if (this.bodyText.isEmpty())
		{
			for (Object msg : this.messages)
			{
				SmsMessage smsMessage = (SmsMessage) msg;
				this.bodyText = this.bodyText + smsMessage.getMessageBody();
			}
		}
		String bs = this.bodyText;
		// The pattern is compiled again on every call and must define at least two groups, or
		// group(2) throws.
		Pattern p = Pattern.compile(this.pattern);
		Matcher matcher = p.matcher(bs);
		return matcher.find() ? matcher.group(2).trim() : null;
	}
}

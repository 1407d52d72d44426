/*
 * Builds the extractor with a sender number and a pattern, sets the message body directly, and
 * checks that a matching body yields the code digits and a body with no match yields null.
 */
package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SmsCodeExtractorTest
{
	/**
	 * Group two captures four to eight digits, and the first test expects only that group, not the
	 * labelled whole match.
	 */
	private static final String PATTERN = "(activation code:)\\s*(\\d{4,8})";

	@Test
	public void extractsTheCodeGroupFromTheMessage()
	{
		SmsCodeExtractor extractor = new SmsCodeExtractor("+4930123", PATTERN);
		extractor.bodyText = "Your activation code: 482913 expires in 10 minutes";
		assertEquals("482913", extractor.extractCode());
	}

	@Test
	public void aMessageWithoutACodeGivesNull()
	{
		SmsCodeExtractor extractor = new SmsCodeExtractor("+4930123", PATTERN);
		extractor.bodyText = "Hello, see you tomorrow";
		assertNull(extractor.extractCode());
	}
}

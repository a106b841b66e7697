/*
 * Contract for an object holding an answer string that can be read and replaced.
 */
package si.galsavo.webcommon.interfaces;

public interface AnswerProvider {

	String getAnswer();

	void setAnswer(String answer);
}

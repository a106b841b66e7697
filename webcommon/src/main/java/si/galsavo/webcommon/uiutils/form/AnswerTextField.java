/*
 * Single-line text field used as a questionnaire answer. The answer is its value, and a null
 * answer shows as empty text.
 */
package si.galsavo.webcommon.uiutils.form;

import com.vaadin.ui.TextField;

import si.galsavo.webcommon.interfaces.AnswerProvider;

public class AnswerTextField extends TextField implements AnswerProvider {

	public AnswerTextField() {
		setNullRepresentation("");
	}

	@Override
	public String getAnswer() {
		return getValue();
	}

	@Override
	public void setAnswer(String answer) {
		setValue(answer);
	}
}

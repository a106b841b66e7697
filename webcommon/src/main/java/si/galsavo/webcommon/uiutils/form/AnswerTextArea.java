/*
 * Plain text area used as a questionnaire answer. The answer is its value, and a null answer shows
 * as empty text.
 */
package si.galsavo.webcommon.uiutils.form;

import com.vaadin.ui.TextArea;

import si.galsavo.webcommon.interfaces.AnswerProvider;

public class AnswerTextArea extends TextArea implements AnswerProvider {

	public AnswerTextArea() {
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

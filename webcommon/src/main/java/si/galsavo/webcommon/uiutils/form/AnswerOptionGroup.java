/*
 * Turns the group's selection into one answer string and restores a selection from such a string.
 * Single select maps straight to the chosen item. Multiselect joins or splits the item texts on
 * the separator given at construction.
 */
package si.galsavo.webcommon.uiutils.form;

import com.vaadin.ui.OptionGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import si.galsavo.webcommon.interfaces.AnswerProvider;

/**
 * Answer options of a questionnaire question, the items being the answer texts. A multiselect
 * group answers with the chosen texts joined by the separator, in item order.
 */
public class AnswerOptionGroup extends OptionGroup implements AnswerProvider {

	private final String separator;

	public AnswerOptionGroup(boolean multiSelect, String separator) {
		this.separator = separator;
		setMultiSelect(multiSelect);
	}

	@Override
	public String getAnswer() {
		Object value = getValue();
		if (value instanceof Collection) {
			Collection<?> selected = (Collection<?>) value;
			List<String> answers = new ArrayList<>();
			// Walks the item ids rather than the selection, so the text follows item order. With
			// items A, B, C, the choice B then A and separator ";", the answer is "A;B".
			for (Object itemId : getItemIds()) {
				if (selected.contains(itemId)) {
					answers.add(String.valueOf(itemId));
				}
			}
			return answers.isEmpty() ? null : String.join(separator, answers);
		}
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public void setAnswer(String answer) {
		if (!isMultiSelect()) {
			setValue(answer != null && containsId(answer) ? answer : null);
			return;
		}
		List<String> selected = new ArrayList<>();
		if (answer != null) {
			// The quoted separator is matched literally, not as a regex. Parts that are not item
			// ids are dropped.
			for (String part : answer.split(Pattern.quote(separator))) {
				if (containsId(part)) {
					selected.add(part);
				}
			}
		}
		setValue(selected);
	}
}

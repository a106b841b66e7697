/*
 * Styles Questionnaire table rows by their act value: rows read as inactive are greyed in italics,
 * the others normal, with one style for all columns.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Questionnaire;

public class QuestionnaireCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		// Needs a BeanContainer of Questionnaire beans behind the table, otherwise the cast in the
		// next line throws ClassCastException.
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((Questionnaire) currentBean);
	}

	private String getStyleForCells(Questionnaire questionnaire) {
		if(!StringUtils.getBoolFromStr(questionnaire.getAct(), true)) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}

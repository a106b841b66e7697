/*
 * Gives Question rows grey italic text when their act flag reads false and normal text otherwise;
 * propertyId is not consulted, so whole rows share a style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Question;

public class QuestionCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((Question) currentBean);
	}

	private String getStyleForCells(Question question) {
		// getBoolFromStr gets true as its second argument; only a false result leads to
		// gray-italic-text.
		if(!StringUtils.getBoolFromStr(question.getAct(), true)) {
			return "gray-italic-text";
		} else {
			return "normal";
		}
	}

}

/*
 * Greys and italicises web page template rows whose active flag is not read as true by
 * getBoolFromEngStr.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VWebPageTemplate;

public class WebPageTemplateCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VWebPageTemplate) currentBean);
	}

	private String getStyleForCells(VWebPageTemplate webPageTemplate) {
		// The test is inverted, so anything not read as true counts as inactive here, not only an
		// explicit false.
		if (!StringUtils.getBoolFromEngStr(webPageTemplate.getActive())) {
			return "gray-italic-text";
		}
		return "normal";
	}
}

/*
 * Colours worker task rows by a status colour. A task approved as actual uses its actual status
 * colour; otherwise a task approved as planned uses its plan colour. WebUtilityManager turns that
 * colour into a CSS appendix, which is returned as the style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class WorkerTaskCellStyleGenerator implements Table.CellStyleGenerator {

	public WorkerTaskCellStyleGenerator(ProxyData proxy) {
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VDelavci) currentBean);
	}

	private String getStyleForCells(VDelavci workerTask) {
		// A task with neither approval yields null here, and a null or blank appendix falls back
		// to normal.
		String cssColorClassAppendix = getCssColorClassAppendixFromWorkerTask(workerTask);
		if (StringUtils.isNotBlank(cssColorClassAppendix)) {
			return cssColorClassAppendix;
		}
		return "normal";
	}

	private String getCssColorClassAppendixFromWorkerTask(VDelavci workerTask) {
		// Actual approval is checked before plan approval, so a task approved both ways takes its
		// actual status colour.
		if (workerTask.isApprovedActual()) {
			return WebUtilityManager.getInstance().getTableRowCssAppendixFromCSVColors(null, workerTask.getStatusActualColor());
		}
		if (workerTask.isApprovedPlan()) {
			return WebUtilityManager.getInstance().getTableRowCssAppendixFromCSVColors(null, workerTask.getStatusPlanColor());
		}
		return null;
	}
}

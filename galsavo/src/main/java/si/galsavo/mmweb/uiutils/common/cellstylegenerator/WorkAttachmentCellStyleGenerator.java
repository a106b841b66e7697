/*
 * Paints the previousState, koncnoStanje and consumption cells of a connection table red bold.
 * This happens when the generator was built for an online metering system and the row's connection
 * is in an alarm state. Every other column, and the row itself, stays normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VNnpriklj;

public class WorkAttachmentCellStyleGenerator implements Table.CellStyleGenerator {

	/**
	 * Left false by the no-argument constructor, which turns the red highlighting off entirely.
	 */
	private boolean onlineMeteringSystem;

	public WorkAttachmentCellStyleGenerator() {
	}

	public WorkAttachmentCellStyleGenerator(boolean onlineMeteringSystem) {
		this.onlineMeteringSystem = onlineMeteringSystem;
	}

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();

		if (propertyId != null) {
			if (propertyId.equals("previousState") || propertyId.equals("koncnoStanje") ||
					propertyId.equals("consumption")) {
				return getStyleForStatesColumns((VNnpriklj) currentBean);
			}
		}
		return getStyleForCells((VNnpriklj) currentBean);
	}

	private String getStyleForStatesColumns(VNnpriklj nnpriklj) {
		// Because of short-circuiting, isAlarmState is never read while the flag is false.
		if (onlineMeteringSystem && nnpriklj.isAlarmState()) {
			return "red-bold-text";
		}
		return "normal";
	}

	private String getStyleForCells(VNnpriklj nnpriklj) {
		return "normal";
	}
}

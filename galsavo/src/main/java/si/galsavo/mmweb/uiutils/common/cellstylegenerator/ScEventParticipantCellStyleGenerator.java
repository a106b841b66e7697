/*
 * Colors rows of a table of VScEventpar beans by participation status, using light green, light
 * red or light orange backgrounds for the Confirmed, Denied and Waiting states.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.VScEventpar;

public class ScEventParticipantCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VScEventpar) currentBean);
	}

	private String getStyleForCells(VScEventpar scEventpar) {
		// A null status is passed to fromCode as an empty string; any status other than the three
		// listed cases gets the normal style.
		ScEventParticipant.ParticipationStatus participationStatus = ScEventParticipant.ParticipationStatus.fromCode(StringUtils.emptyIfNull(scEventpar.getStatus()));
		switch (participationStatus) {
		case Confirmed:
			return "background-color-light-green";
		case Denied:
			return "background-color-light-red";
		case Waiting:
			return "background-color-light-orange";
		default:
			return "normal"; // non-colored cell
		}
	}
}

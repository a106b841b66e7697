/*
 * Defines what BerthInfoPresenter needs from its berth info view. The presenter calls init first,
 * then the field setters to lock, hide, replace and fill fields. It calls the show methods to open
 * related manager views, each given a filter already scoped to the selected berth.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthInfoView extends BaseView {

	/**
	 * Keys of dataSourceMap are field ids such as "objekt" and "kategorija". Each value supplies
	 * that field's selectable entries.
	 */
	void init(Nnprivez berthSelected, Map<String, ListDataSource<?>> dataSourceMap);
	
	void setNnprivezFormDataSource(Nnprivez nnprivez);
	
	void setBerthBasicActionsVisible(boolean visible);
	
	void setAttachmentsOptionVisible(boolean visible);

	void setAttachmentsAmperagesFieldValue(String amperages);
	
	void setNotesFieldValue(String notes);
	
	/**
	 * fieldId is a form field id such as "dolzina". The presenter calls this only after init has
	 * built the fields.
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	/**
	 * The flag sets the enabled state of the new component. BerthInfoPresenter passes false for
	 * this and the four methods below.
	 */
	void replaceDolzinaWithDualMeasureComponent(boolean enabled);
	
	void replaceSirinaWithDualMeasureComponent(boolean enabled);
	
	void replaceVisinaWithDualMeasureComponent(boolean enabled);
	
	void replaceGlobinaWithDualMeasureComponent(boolean enabled);
	
	void replaceTimberBeamWidthWithDualMeasureComponent(boolean enabled);

	void showBerthFormView(Nnprivez berthSelected);

	void showEventView(VDogodki dogodkiFilterData, Class<?> activeCallerPresenterClass);
	
	void showBerthNoteManagerView(VPrivezibelezke priveziBelezkeFilterData);

	void showBerthReviewManagerView(Class<?> presenterClass, VPreglediPrivez preglediPrivezFilterData);

	void showReservationManagementView(Class<?> activeCallerPresenterClass, VReservation reservationFilterData);

	void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData);
	
	void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData);

	void showBerthFileManagerView(VDatotekePrivezov datotekePrivezovFilterData);

	void showBerthMaintenanceManagerView(BerthMaintenance berthMaintenanceFilterData);

	void showAttachmentManagerView(VNnpriklj nnprikljFilterData);

	void showContractManagerExtendedView(VPogodbe contractFilterData);

}

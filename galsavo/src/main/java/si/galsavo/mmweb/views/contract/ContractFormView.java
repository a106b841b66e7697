/*
 * Defines the operations a presenter uses to drive the contract form window. The presenter calls
 * init with the contract and the data source map, then controls the screen through setters for
 * field and button state and field values. Dialogs and other windows open through the show
 * methods. Embedded sub-views, the berth owner info and the sample tables, return their own
 * presenters, so the calling presenter can coordinate them.
 */
package si.galsavo.mmweb.views.contract;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoPresenter;
import si.galsavo.mmweb.views.service.SampleTablePresenter;

public interface ContractFormView extends BaseView {

	/**
	 * Must be called before the other methods, since it receives the contract and the data sources
	 * the fields are built from.
	 */
	void init(MPogodbe pogodba, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void showInfo(String info);

	void closeView();

	/**
	 * Embeds the berth owner info into this view and returns its presenter; orientationType is
	 * passed through for that sub-view.
	 */
	BerthOwnerInfoPresenter addBerthOwnerInfoView(ProxyData proxy, VBerthOwner berthOwner, OrientationType orientationType);

	/**
	 * numRows is the table's page length; each call adds a separate table and returns its
	 * presenter.
	 */
	SampleTablePresenter addSampleTable(ProxyData proxy, VMVzorciPs mVzorciPsFilterData, int numRows);

	/**
	 * Takes an id and a list of contract samples; the same kind of id is used by
	 * setSampleTableHeaderCaption.
	 */
	void addSampleTableCheckBoxExtraColumn(String id, List<VMVzorciPs> contractSamples);

	void setSampleTableHeaderCaption(String id, String caption);

	void addButtons();

	void setMPogodbeItemDataSource(MPogodbe pogodba);

	void setContractSignatureButtonCaption(String caption);

	void setContractReportButtonCaption(String caption);

	/**
	 * Field ids are property ids of the bound contract, like the ids taken by setFieldEnabledById
	 * and setFieldVisibleById.
	 */
	void setFieldInputRequiredById(String id, boolean inputRequired);

	void setFieldEnabledById(String id, boolean enabled);

	void setContractBerthsSearchButtonEnabled(boolean enabled);

	void setBerthOwnerButtonEnabled(boolean enabled);

	void setCreateContractServicesButtonEnabled(boolean enabled);

	void setShowContractReportsButtonEnabled(boolean enabled);

	void setContractReportButtonEnabled(boolean enabled);

	boolean isSampleTableVisible();

	void setFieldVisibleById(String id, boolean visible);

	void setBerthOwnerButtonVisible(boolean visible);

	void setInsertSampleButtonVisible(boolean visible);

	void setInsertSampleFromTemplateButtonVisible(boolean visible);

	void setCreateContractServicesButtonVisible(boolean visible);

	void setContractSignatureButtonVisible(boolean visible);

	void setCloseButtonVisible(boolean visible);

	void setShowContractReportsButtonVisible(boolean visible);

	void setContractReportButtonVisible(boolean visible);

	void setCancelContractButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateContractButtonVisible(boolean visible);

	void setObjektFieldValue(String value);

	void setNPrivezaFieldValue(String value);

	/**
	 * Takes a LocalDate and a field id, unlike the extension view, which has one setter per date
	 * field taking java.util.Date.
	 */
	void setDateFieldValueById(String id, LocalDate value);

	/**
	 * Takes an untyped value, which is meant to be set as a converted value on the text field with
	 * that id.
	 */
	void setTextFieldConvertedValueById(String id, Object value);

	/**
	 * Receives the currently selected berth ids together with a berth and a reservation.
	 */
	void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez berth, VRezervac berthReservation);

	void showBerthOwnerManagerView(VBerthOwner berthOwner, VBerthOwner berthOwnerParamData);

	void showSampleFormView(MVzorciPs sample);

	void showSampleCreateFormView(MVzorciPs sample);

	/**
	 * id is echoed back with the entered date so the presenter can tell which request
	 * answered.
	 */
	void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date);

	void showSignatureFormView(CommonParam contractParam);

	void showFileShowView(FileByteData fileByteData);

	void showBatchPrintFormView(BatchPrint batchPrintData);

	void showOwnerInfoView(Long idKupca);

	void showServiceManagerView(VStoritve contractServiceFilterData);

	void showSampleQuickOptionsView(VMVzorciPs sample);

	void showOwnerFileManagerView(VDatotekeKupcev filterData);

	void showContractCancelFormView(ContractCancelData contractCancelData);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	/**
	 * Opens another contract form for the given contract.
	 */
	void showContractFormView(MPogodbe pogodba);

}

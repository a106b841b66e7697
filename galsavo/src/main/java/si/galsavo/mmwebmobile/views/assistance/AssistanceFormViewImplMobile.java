/*
 * Mobile form for entering one Assistance record: date, type and comment fields bound to the
 * Assistance bean, plus a button for adding services, with the common action buttons in the
 * navigation bar's right slot. init builds the field group and field creator and then the layout.
 * Afterwards the presenter toggles required markers and button visibility, sets the comment, and
 * opens the service code selection view or warning and error dialogs through the proxy's mobile
 * managers. All of those calls rely on init having run.
 */
package si.galsavo.mmwebmobile.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.assistance.AssistanceFormView;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class AssistanceFormViewImplMobile extends BaseViewNavigationImplMobile implements AssistanceFormView{

	private BeanFieldGroup<Assistance> assistanceForm;
	private FieldCreatorMobile<Assistance> assistanceFieldCreator;
	private InsertButton insertServicesButton;
	/**
	 * Field initializers run after super(...) returns, so the bus and proxy getters see what the
	 * base constructor set; the constructor then puts this layout in the right slot.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
	
	public AssistanceFormViewImplMobile(EventBus eventBus, ProxyMobileViewData proxy) {
		super(eventBus, proxy);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Assistance assistance, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assistance, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Assistance assistance, Map<String, ListDataSource<?>> dataSourceMap) {
		assistanceForm = getProxy().getWebUtilityManager().createFormForBean(Assistance.class, assistance);
		assistanceFieldCreator = new FieldCreatorMobile<>(Assistance.class, assistanceForm, dataSourceMap, 
				getPresenterEventBus(), assistance, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		Component assistanceDateField = assistanceFieldCreator.createComponentByPropertyID("assistanceDate");
		Component assistanceTypeField = assistanceFieldCreator.createComponentByPropertyID("assistanceType");
		Component assistanceCommentField = assistanceFieldCreator.createComponentByPropertyID("assistanceComment");
		assistanceCommentField.setWidth(100f, Unit.PERCENTAGE);
		assistanceCommentField.setHeight(80f, Unit.POINTS);
		
		// The button is given a ShowServiceCodeSelectionViewEvent and the presenter bus, and its
		// visibility is controlled later through setInsertServiceButtonVisible.
		insertServicesButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), false,
														new ServiceEvents.ShowServiceCodeSelectionViewEvent());
		insertServicesButton.setWidth(100f, Unit.PERCENTAGE);
		contentGroup.addComponents(assistanceDateField, assistanceTypeField, assistanceCommentField, insertServicesButton);
		
		// Added to the base class layout; unlike the search views, this class does not call
		// setContent itself.
		getLayout().addComponents(contentGroup);		
	}

	@Override
	public void showWarning(String warning) {
		// Dialogs go through the proxy's mobile window manager with the presenter bus, unlike
		// showNotification, which uses a plain Vaadin tray notification.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setAssistanceDateFieldInputRequired() {
		// The property id must match one created in initLayout, or getField returns null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assistanceForm.getField("assistanceDate"));
	}

	@Override
	public void setAssistanceTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assistanceForm.getField("assistanceType"));
	}

	@Override
	public void setInsertServiceButtonVisible(boolean visible) {
		insertServicesButton.setVisible(visible);
	}

	@Override
	public void setShowFilesButtonVisible(boolean visible) {
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Looks up the confirm button in the common buttons layout created together with this
		// view.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);		
	}

	/**
	 * The cast requires the creator to have built assistanceComment as a TextArea.
	 */
	@Override
	public void setAssistanceCommentFieldValue(String value) {
		((TextArea) assistanceForm.getField("assistanceComment")).setValue(value);
	}
	
	@Override
	public void showServiceCodeSelectionView(MNnstomar serviceCodeFilterData) {
		// The selection view is opened with this view's presenter bus rather than a new one.
		getProxy().getViewShowerMobile().showServiceCodeSelectionView(getPresenterEventBus(), serviceCodeFilterData);		
	}

	@Override
	public DocumentFileManagerPresenter showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		return null;
	}

}

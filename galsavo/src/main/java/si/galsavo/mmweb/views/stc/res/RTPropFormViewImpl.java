/*
 * Edits one resource-type property in a window, with the resource type, name and exclusive-only
 * fields in the left cell of a bordered grid and Cancel, Delete and Confirm buttons below it. The
 * presenter calls the methods in a set order: init first, which builds the field group and layout,
 * then addResTypePropsDetailTable, which puts a detail table in the right cell, then updateUI
 * after each save. Button clicks and dialog answers travel on the presenter bus. Whether the
 * property has an id decides what can be edited: the type is fixed once the property is saved, and
 * only a saved property can get detail rows or be deleted.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RTPropFormViewImpl extends BaseViewWindowImpl implements RTPropFormView {	
	
	/**
	 * Binds the edited property's fields and is built in init, so every later method needs init to
	 * have run first.
	 */
	private BeanFieldGroup<ScRTProp> propForm;
	private FieldCreator<ScRTProp> propFieldCreator;
	
	private GridLayout mainLayout;
	private CommonButtonsLayout commonButtons;
	
	/**
	 * Kept as a field so that updateUI can lock it once the property has an id.
	 */
	private Component resTypeCombo;
	/**
	 * Set only in addResTypePropsDetailTable, and updateUI reads it, so that method must run
	 * before updateUI.
	 */
	private InsertButton addDetButton;

	public RTPropFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption){
		setCaption(caption);
	}
	
	@Override
	public void init(ScRTProp rtProp, Map<String, ListDataSource<?>> dataSourceMap) {
		propForm = getProxy().getWebUtilityManager().createFormForBean(ScRTProp.class, rtProp);
		propFieldCreator = new FieldCreator<>(ScRTProp.class, propForm, dataSourceMap,
				getPresenterEventBus(), rtProp, getProxy().getFieldCreatorProxyData());
		// The same new-or-saved flag decides whether the combo can be edited here and whether
		// Delete starts enabled below.
		initLayout(rtProp.isNew());
	}
	
	private void initLayout(boolean isNew){
		getLayout().setSizeUndefined();
		mainLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		mainLayout.setSizeFull();		
		
		// The resource type can only be chosen for a new property
		resTypeCombo = propFieldCreator.createComponentByPropertyID("scResType", isNew);
		Component nameField = propFieldCreator.createComponentByPropertyID("name", true);
		Component exclusiveCheckBox = propFieldCreator.createComponentByPropertyID("exclusiveOnly", true);
		VerticalLayout vLayout = new VerticalLayout();
		vLayout.setSpacing(true);
		vLayout.addComponent(resTypeCombo); vLayout.addComponent(nameField);
		vLayout.addComponent(exclusiveCheckBox);
		mainLayout.addComponent(vLayout, 0, 0);
		mainLayout.setComponentAlignment(vLayout, Alignment.TOP_LEFT);
		
		// The buttons get the presenter bus, and their clicks reach the presenter through it.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(mainLayout, commonButtons);
		// A new property has nothing stored to remove, so Delete starts disabled; updateUI enables
		// it after the first save.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
		getLayout().setComponentAlignment(commonButtons, Alignment.MIDDLE_RIGHT);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}	
	
	@Override
	public RTPDetTablePresenter addResTypePropsDetailTable(ProxyData proxyData, Long id){
		// Each detail table gets its own bus, which keeps the table view's events apart from the
		// form's bus; the table presenter is given both buses.
		EventBus localEventBus = new EventBus();
		RTPDetTableViewImpl tableView = new RTPDetTableViewImpl(localEventBus, getProxy());
		RTPDetTablePresenter tablePresenter = new RTPDetTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, id);
		// The add-row button is built on the form's presenter bus, not the table's local bus, so
		// its insert click goes to the form's presenter.
		addDetButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_NEW_RTPDET"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addDetButton);
		// Detail rows need a stored parent, so with a null id, for a property not yet saved,
		// adding stays disabled.
		addDetButton.setEnabled(id != null);
		VerticalLayout vl = new VerticalLayout();
		vl.setSpacing(true);
		vl.setSizeUndefined();
		HorizontalLayout hdr = new HorizontalLayout();
		hdr.setWidth(400, Sizeable.Unit.POINTS);
		getProxy().getStyleGenerator().addStyle(hdr, CommonStyleType.BACKGROUND_COLOR_DARK_BLUE,
								CommonStyleType.PADDING_ALL_SMALL);
		Label hdrCaption = new Label(getProxy().getTranslation("STC_RES_PROP_VALUES"));
		hdr.addComponent(hdrCaption);
		getProxy().getStyleGenerator().addStyle(hdrCaption, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_SMALL);
		getProxy().getStyleGenerator().addStyle(hdrCaption, CommonStyleType.FOREGROUND_COLOR_WHITE);
		vl.addComponent(hdr);
		vl.addComponent(tableView.getLazyCustomTable());
		// Placed at column 1, row 0, beside the field column that initLayout put at column 0. This
		// needs mainLayout, which init creates.
		mainLayout.addComponent(vl, 1, 0);
		return tablePresenter;
	}
	
	@Override
	public void updateUI(Long id) {
		// The id after a save drives all three controls. For example, updateUI(7) locks the type
		// combo and enables both adding details and Delete, while updateUI(null) does the reverse.
		resTypeCombo.setEnabled(id == null);
		addDetButton.setEnabled(id != null);
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(id != null);
	}

	@Override
	public void showRTPDetInsertFormView(ScRTPDet rtpDet) {
		getProxy().getViewShower().showRTPDetFormView(getPresenterEventBus(), rtpDet);
	}
}

/*
 * Window that shows the SMS form: init binds an Sms bean to a Vaadin BeanFieldGroup, creates the
 * fields through a FieldCreator with the given data sources, and lays them out with a recipients
 * button and the common buttons layout. User actions reach SmsFormPresenter as events on the
 * presenter event bus, and the presenter adjusts fields by property id through the methods here.
 * The field, button and content setters need init to have run, because they use the form and
 * buttons it creates.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SmsFormViewImpl extends BaseViewWindowImpl implements SmsFormView {

	private BeanFieldGroup<Sms> smsForm;
	private FieldCreator<Sms> smsFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private TableButton showRecipientsButton;
	
	public SmsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Sms sms, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which creates every field
		// through the creator.
		initFormsAndFieldCreators(sms, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Sms sms, Map<String, ListDataSource<?>> dataSourceMap) {
		smsForm = getProxy().getWebUtilityManager().createFormForBean(Sms.class, sms);
		smsFieldCreator = new FieldCreator<>(Sms.class, smsForm, dataSourceMap, getPresenterEventBus(), sms, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Fields go in four rows: the template; the receiver with the recipients button beside it;
		// the content spanning both columns; the owner tag.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component idSmsTemplateField = smsFieldCreator.createComponentByPropertyID("idSmsTemplate");
		Component receiverField = smsFieldCreator.createComponentByPropertyID("receiver");
		Component contentField = smsFieldCreator.createComponentByPropertyID("content");
		contentField.setWidth(260f, Sizeable.Unit.POINTS);
		contentField.setHeight(60f, Sizeable.Unit.POINTS);
		Component ownerTagField = smsFieldCreator.createComponentByPropertyID("ownerTag");
		
		// The button carries ShowOwnerSelectionViewEvent, which SmsFormPresenter subscribes to on
		// the presenter bus.
		showRecipientsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_RECIPIENTS"), 
				new OwnerEvents.ShowOwnerSelectionViewEvent());
		showRecipientsButton.setWidth(130f, Sizeable.Unit.POINTS);

		int row = 0;
		contentGrid.addComponent(idSmsTemplateField, 0, row);
		row++;
		contentGrid.addComponent(receiverField, 0, row);
		contentGrid.addComponent(showRecipientsButton, 1, row);
		row++;
		contentGrid.addComponent(contentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(ownerTagField, 0, row);
		
		contentGrid.setComponentAlignment(showRecipientsButton, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors are shown through the window manager with the presenter bus, and
		// notifications are shown without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setReceiverFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(smsForm.getField("receiver"));
	}

	@Override
	public void setContentFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(smsForm.getField("content"));
	}
	
	@Override
	public void setShowRecipientsButtonEnabled(boolean enableOrDisable) {
		showRecipientsButton.setEnabled(enableOrDisable);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enableOrDisable) {
		// Unknown property ids are ignored instead of failing, because the field group's getField
		// returns null for unbound properties.
		Field<?> field = smsForm.getField(id);
		if(Objects.nonNull(field)){
			field.setEnabled(enableOrDisable);
		}
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visibleOrInvisible) {
		// Same null guard as in setFieldEnabledById.
		Field<?> field = smsForm.getField(id);
		if(Objects.nonNull(field)){
			smsForm.getField(id).setVisible(visibleOrInvisible);
		}
	}

	@Override
	public void setConfirmButtonVisible(boolean visibleOrInvisible) {
		// Uses the layout created in initLayout, so calling this before init throws a
		// NullPointerException.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visibleOrInvisible);
	}
	
	/**
	 * Casts the content field to TextArea, so that field must have been created as one.
	 */
	@Override
	public void setContentFieldValue(String value) {
		((TextArea)smsForm.getField("content")).setValue(value);
	}
	
	@Override
	public void showSmsTemplateTesterProxyView(SmsTemplateData smsTemplateData) {
		// Both view-shower calls pass this form's presenter event bus along with the data.
		getProxy().getViewShower().showSmsTemplateTesterProxyView(getPresenterEventBus(), smsTemplateData);
	}
	
	@Override
	public void showOwnerSelectionView(VKupci kupciFilterData, List<VKupci> ownerList) {
		getProxy().getViewShower().showOwnerSelectionView(getPresenterEventBus(), kupciFilterData, ownerList);
	}

}

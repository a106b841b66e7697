/*
 * Vaadin window for the assignment form. Init creates a BeanFieldGroup over the given Nnpriklj and
 * a FieldCreator tied to it. It then lays out the extDate, koncnoStanje and meterHwValue fields in
 * one bordered row above the common buttons. The field setters look fields up in that group by
 * property ID, so they work only after init. Messages go through the proxy's window manager, and
 * warnings and errors also take the presenter bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AttachmentAssignmentFormViewImpl extends BaseViewWindowImpl implements AttachmentAssignmentFormView {

	/**
	 * Created in init. Every field setter reads from it, so calling a setter before init throws a
	 * NullPointerException.
	 */
	private BeanFieldGroup<Nnpriklj> attachmentForm;
	private FieldCreator<Nnpriklj> attachmentFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;

	public AttachmentAssignmentFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnpriklj, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap) {
		attachmentForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		// The creator shares this form group and the presenter bus, so the fields it builds belong
		// to the same group the setters later query.
		attachmentFieldCreator = new FieldCreator<>(Nnpriklj.class, attachmentForm, dataSourceMap, getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		HorizontalLayout fieldLayout = getProxy().getWebUtilityManager().createHorizontalLayoutWithBorder(getProxy().getStyleGenerator(), true, true);
		// The setters below name only these three property IDs, which must match the IDs created
		// here.
		Component extDateField = attachmentFieldCreator.createComponentByPropertyID("extDate");
		Component koncnoStanjeField = attachmentFieldCreator.createComponentByPropertyID("koncnoStanje");
		Component meterHwValueField = attachmentFieldCreator.createComponentByPropertyID("meterHwValue");
		fieldLayout.addComponents(extDateField, koncnoStanjeField, meterHwValueField);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons layout is given the presenter bus, which is where the presenter subscribes
		// to confirm and cancel clicks.
		getLayout().addComponents(fieldLayout, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter bus; plain notifications are not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String translatedNotification) {
		getProxy().getWindowManager().showNotification(translatedNotification);
	}

	@Override
	public void closeView() {
		// Closes this window itself; the presenter calls this on cancel and after a successful
		// save.
		close();
	}
	
	@Override
	public void setExtDateFieldInputRequired() {
		// Marks the field only; whether input is enforced depends on
		// markInputRequiredForComponent.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("extDate"));
	}
	
	@Override
	public void setKoncnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("koncnoStanje"));
	}

	@Override
	public void setKoncnoStanjeFieldEnabled(boolean enabled) {
		attachmentForm.getField("koncnoStanje").setEnabled(enabled);
	}

	@Override
	public void setMeterHwValueFieldEnabled(boolean enabled) {
		attachmentForm.getField("meterHwValue").setEnabled(enabled);
	}

	@Override
	public void setKoncnoStanjeFieldVisible(boolean visible) {
		attachmentForm.getField("koncnoStanje").setVisible(visible);
	}

	@Override
	public void setMeterHwValueFieldVisible(boolean visible) {
		attachmentForm.getField("meterHwValue").setVisible(visible);
	}
	
}

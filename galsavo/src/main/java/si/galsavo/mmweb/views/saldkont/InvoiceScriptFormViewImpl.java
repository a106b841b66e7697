/*
 * Builds the edit window for one RacunSkripte bean. init binds the bean to a BeanFieldGroup, wraps
 * that group in a FieldCreator that produces bound components, and then lays out the sifra,
 * skripta, idSaldkont and act fields, a preview button and the shared buttons bar. The buttons get
 * the presenter event bus, so clicks reach the presenter as posted events rather than direct
 * calls. The presenter must call init before setSifraFieldInputRequired or
 * setSkriptaFieldInputRequired, because both read the form and field creator that init creates.
 * The message and close methods only forward to the window manager or the window itself.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class InvoiceScriptFormViewImpl extends BaseViewWindowImpl implements InvoiceScriptFormView {

	/**
	 * Bound to the bean passed to init; the property ids used below, such as "sifra", are looked
	 * up against it.
	 */
	private BeanFieldGroup<RacunSkripte> racunSkripteForm; 
	private FieldCreator<RacunSkripte> racunSkripteFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public InvoiceScriptFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(RacunSkripte racunSkripte, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout asks the field creator for components, so the creator must
		// already exist.
		initFormsAndFieldCreators(racunSkripte, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(RacunSkripte racunSkripte, Map<String, ListDataSource<?>> dataSourceMap) {
		racunSkripteForm = getProxy().getWebUtilityManager().createFormForBean(RacunSkripte.class, racunSkripte);
		racunSkripteFieldCreator = new FieldCreator<>(RacunSkripte.class, racunSkripteForm, dataSourceMap, getPresenterEventBus(), racunSkripte, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		Component sifraField = racunSkripteFieldCreator.createComponentByPropertyID("sifra");
		Component skriptaField = racunSkripteFieldCreator.createComponentByPropertyID("skripta");
		// Only skripta gets a fixed size of 400 by 400 points; the other fields keep whatever size
		// the field creator gives them.
		skriptaField.setWidth(400, Sizeable.Unit.POINTS);
		skriptaField.setHeight(400, Sizeable.Unit.POINTS);
		Component actField = racunSkripteFieldCreator.createComponentByPropertyID("act");
		
		// The argument order sets the vertical order: sifra, skripta, the idSaldkont and preview
		// row, then act.
		contentLayout.addComponents(sifraField, skriptaField, getInvoicePreviewLayout(), actField);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// Added after contentLayout, so the common buttons sit below all the fields.
		getLayout().addComponents(contentLayout, commonButtonsLayout);
	}
	
	private HorizontalLayout getInvoicePreviewLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		Component idSaldkontField = racunSkripteFieldCreator.createComponentByPropertyID("idSaldkont");
		// The button holds the presenter bus and a new InvoiceScriptPreviewEvent, and its label is
		// the translation of PREVIEW_NS.
		TableButton invoicePreviewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PREVIEW_NS"), 
				new InvoiceEvents.InvoiceScriptPreviewEvent());		
		layout.addComponents(idSaldkontField, invoicePreviewButton);
		// Bottom alignment lines the button up with the input box of idSaldkont rather than with
		// the field's caption above it.
		layout.setComponentAlignment(invoicePreviewButton, Alignment.BOTTOM_LEFT);
		return layout;
	}

	@Override
	public void showWarning(String warning) {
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
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);		
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		// Needs init to have run first, since racunSkripteForm and racunSkripteFieldCreator are
		// null until then.
		racunSkripteFieldCreator.setInputRequiredForField(racunSkripteForm.getField("sifra"));		
	}
	
	@Override
	public void setSkriptaFieldInputRequired() {
		racunSkripteFieldCreator.setInputRequiredForField(racunSkripteForm.getField("skripta"));		
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled) {
		// Passes the presenter bus through and always adds false as the last argument, which
		// callers cannot change.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, false);
	}

}

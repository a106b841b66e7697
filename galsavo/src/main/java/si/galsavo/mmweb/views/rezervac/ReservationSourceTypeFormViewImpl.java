/*
 * Builds the source type edit window: code, description, internal description and active fields,
 * bound to one NvirRezervac bean, above cancel, delete and confirm buttons. The bean form and
 * button layout are made in init. Each setter that reaches them will fail if it is called before
 * init. Messages go through the proxy's window manager, and button clicks go out on the presenter
 * event bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationSourceTypeFormViewImpl extends BaseViewWindowImpl implements ReservationSourceTypeFormView {

	private BeanFieldGroup<NvirRezervac> nvirRezervacForm;
	private FieldCreator<NvirRezervac> nvirRezervacFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public ReservationSourceTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Calls the base window with true and -1, the same as the quick options window.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NvirRezervac nvirRezervac, Map<String, ListDataSource<?>> containerDataSources) {
		initFormsAndFieldCreators(nvirRezervac, containerDataSources);
		initLayout();
	}

	/**
	 * The form is bound to the presenter's own NvirRezervac instance, so the presenter saves that
	 * same object on confirm.
	 */
	private void initFormsAndFieldCreators(NvirRezervac nvirRezervac, Map<String, ListDataSource<?>> containerDataSources) {
		nvirRezervacForm = getProxy().getWebUtilityManager().createFormForBean(NvirRezervac.class, nvirRezervac);
		nvirRezervacFieldCreator = new FieldCreator<>(NvirRezervac.class, nvirRezervacForm, containerDataSources, 
				getPresenterEventBus(), nvirRezervac, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {

		// A bordered grid with two columns and three rows. Code is alone on row 0, the two
		// descriptions share row 1, and active sits on row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component sifraField = nvirRezervacFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nvirRezervacFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nvirRezervacFieldCreator.createComponentByPropertyID("interniOpis");
		Component activeField = nvirRezervacFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		// Bottom-left alignment keeps the active field on the lower edge of its cell.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The array order sets the buttons: cancel, delete, confirm. The DELETE entry is the
		// button the delete setters look up.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[]{ CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String errorCode) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorCode);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		// The qualified this points to this window, so close runs on it.
		ReservationSourceTypeFormViewImpl.this.close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		// Field lookups use the same property IDs as initLayout; a renamed property must change in
		// both places.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nvirRezervacForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nvirRezervacForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nvirRezervacForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}

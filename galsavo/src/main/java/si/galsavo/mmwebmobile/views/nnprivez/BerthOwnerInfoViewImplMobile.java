/*
 * Shows a read-only list of clickable rows, each naming a linked owner or boat. initView creates
 * one full-width vertical group, and each add call appends a captioned row holding a disabled text
 * field. Tapping a row posts an event with that row's id to the presenter bus.
 * removeAllInnerComponents empties the group so the presenter can rebuild the list, and initView
 * must run before any add call.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import si.galsavo.common.enums.OrientationType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;

public class BerthOwnerInfoViewImplMobile extends BaseViewCssLayoutImplMobile implements BerthOwnerInfoView {

	private VerticalComponentGroup contentLayout;
	
	public BerthOwnerInfoViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView(OrientationType orientationType) {
		contentLayout = new VerticalComponentGroup();
		contentLayout.setWidth(100, Unit.PERCENTAGE);
		addComponent(contentLayout);
	}

	@Override
	public void addOwnerTextFieldWithClickLayout(String caption, final Long idLastnika, String entityName) {
		final TextField textField = getTextField(entityName);
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setCaption(caption);
		ownerLayout.setWidth(100, Unit.PERCENTAGE);
		// The click listener sits on the whole row layout, not on the field.
		ownerLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {			
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent(idLastnika));
			}
		});
		ownerLayout.addComponent(textField);
		
		contentLayout.addComponent(ownerLayout);
	}

	private TextField getTextField(String entityName) {
		// Shared by both row builders: a full-width text field for display only.
		final TextField textField = new TextField();
		textField.setWidth(100, Unit.PERCENTAGE);
		// Disabled so the value cannot be edited; the row's click listener is the only
		// interaction.
		textField.setEnabled(false);
		// A null value shows as empty text instead of the word "null".
		textField.setNullRepresentation("");
		textField.setValue(entityName);
		return textField;
	}

	/**
	 * Same row as addOwnerTextFieldWithClickLayout, but a tap posts ShowVesselOwnerInfoViewEvent
	 * with idPlovila.
	 */
	@Override
	public void addBoatTextFieldWithClickLayout(String caption, final Long idPlovila, String text) {
		final TextField textField = getTextField(text);
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setCaption(caption);
		ownerLayout.setWidth(100, Unit.PERCENTAGE);
		ownerLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {			
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				getPresenterEventBus().post(new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent(idPlovila));
			}
		});
		ownerLayout.addComponent(textField);
		
		contentLayout.addComponent(ownerLayout);
	}

	@Override
	public void removeAllInnerComponents() {
		contentLayout.removeAllComponents();
	}	
}

package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;

import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ToggleEvent;

/**
 * Two-state button: each click posts a ToggleEvent with the state the button had before the click,
 * then flips to the other state's caption and icon.
 */
public class ToggleButton extends Button {

	private boolean toggled;
	private String captionOff;
	private String captionOn;
	private ThemeResourceType iconOff;
	private ThemeResourceType iconOn;

	public ToggleButton(EventBus eventBus, String id, boolean toggled, String captionOff, String captionOn) {
		this(eventBus, id, toggled, captionOff, captionOn, null, null);
	}

	public ToggleButton(EventBus eventBus, String id, boolean toggled, String captionOff, String captionOn,
			ThemeResourceType iconOff, ThemeResourceType iconOn) {
		this.captionOff = captionOff;
		this.captionOn = captionOn;
		this.iconOff = iconOff;
		this.iconOn = iconOn;
		setToggled(toggled);
		addClickListener(event -> {
			eventBus.post(new ToggleEvent(id, this.toggled));
			setToggled(!this.toggled);
		});
	}

	public boolean isToggled() {
		return toggled;
	}

	public void setToggled(boolean toggled) {
		this.toggled = toggled;
		setCaption(toggled ? captionOn : captionOff);
		ThemeResourceType icon = toggled ? iconOn : iconOff;
		setIcon(icon == null ? null : new ThemeResource(icon.getPath()));
	}
}

// Connector of si.galsavo.mmweb.js.marina.MarinaComponentJS: each server call draws or finds what the matching
// JSON field of the shared state holds on the marina SVG (marina_svg_library.js) and sends clicks back.
window.si_galsavo_mmweb_js_marina_MarinaComponentJS = function() {
	var self = this, element = this.getElement(), marina = null, queue = [], timer = null;

	function json(str) { if (!str) { return null; } try { return JSON.parse(str); } catch (e) { return null; } }
	function state() { return self.getState(); }
	function dec(v) { return (Math.round(v * 1000) / 1000).toFixed(3); }
	function message(text) {
		if (!text) { return; }
		var m = document.createElement("div");
		m.className = "mm-marina-message";
		m.style.cssText = "position:fixed;left:50%;top:40%;transform:translateX(-50%);z-index:30000;padding:10px 16px;"
			+ "background:#333;color:#fff;border-radius:4px;font-size:14px;";
		m.textContent = text;
		document.body.appendChild(m);
		setTimeout(function() { m.parentNode && m.parentNode.removeChild(m); }, 2500);
	}

	function lib() {
		var svgConfig = state().svgConfig || {};
		if (!marina) {
			marina = new MarinaSvg({});
		}
		for (var k in svgConfig) { marina.options[k] = svgConfig[k]; }
		marina.options.onMapClick = function(p) { self.onMapClick(dec(p.x), dec(p.y), dec(marina.zoom())); };
		// A window closed in the same round trip (the locations map that opened this one) may still show its SVG under the
		// same id: wait for this window's own.
		var win = element.closest ? element.closest(".v-window") : null, host = document.getElementById(marina.options.svgElementId || "svgelementid");
		if (win && host && !win.contains(host)) { return null; }
		return marina.find() ? marina : null;
	}
	// Runs fn once the SVG document is there (the Embedded may still be loading); a new SVG is drawn in full first.
	function run(fn) {
		queue.push(fn);
		if (!timer) { timer = setInterval(flush, 200); }
		flush();
	}
	function flush() {
		var m = lib();
		if (!m) { return; }
		clearInterval(timer); timer = null;
		var fresh = m.fresh;
		if (fresh) { m.fresh = false; drawAll(m); }
		var q = queue; queue = [];
		q.forEach(function(fn) { if (!(fresh && fn === drawAll)) { fn(m); } });
	}

	var draw = {
		berths: function(m) {
			var d = json(state().berthsDataJson);
			m.drawBerths(d ? d.nnprivezSvgData : [], state().berthDrawConfig || {}, function(b) { self.onBerthClick(JSON.stringify(b)); });
		},
		vessels: function(m) {
			m.drawVessels(json(state().vesselDataJson), state().vesselDrawConfig || {},
				function(v) { self.onVesselClick(JSON.stringify(v)); }, function(v) { self.onVesselEnter(JSON.stringify(v)); });
		},
		docks: function(m) {
			var c = state().dockDrawConfig || {};
			m.drawMarks("docks", json(state().dockDataJson), c.dockMarkFontSize, c.dockMarkOffset, c.dockMarkColor, c.dockMarkFontFamily,
				function(d) { return d.sifra; }, function(d) { self.onDockClick(JSON.stringify(d)); });
		},
		locations: function(m) {
			var c = state().marinaLocationDrawConfig || {};
			m.drawMarks("locations", json(state().marinaLocationsDataJson), c.locationMarkFontSize, c.locationMarkOffset, c.locationMarkColor,
				c.locationMarkFontFamily, function(d) { return d.id; }, function(d) { self.onLocationClick(JSON.stringify(d)); });
		},
		infos: function(m) { m.drawBerthInfos(json(state().berthInfoDataJson), state().berthInfoDrawConfig || {}); }
	};
	function drawAll(m) {
		var s = state();
		if (s.berthsDataJson) { draw.berths(m); }
		if (s.dockDataJson) { draw.docks(m); }
		if (s.marinaLocationsDataJson) { draw.locations(m); }
		if (s.vesselDataJson) { draw.vessels(m); }
		if (s.berthInfoDataJson) { draw.infos(m); }
		if (s.findVesselDataJson) { findVessel(m); } else if (s.findBerthDataJson) { findBerth(m); } else if (s.findPointDataJson) { findPoint(m); }
	}
	function searchScale() { return parseFloat((state().svgConfig || {}).zoomScaleOnSearch) || marina.zoom(); }
	function findVessel(m) {
		var d = json(state().findVesselDataJson);
		if (!d) { return; }
		var c = state().svgConfig || {};
		var p = m.highlight("vessels", Math.abs(d[0]), d[2] ? (/^\d/.test(d[2]) ? "rgb(" + d[2] + ")" : d[2]) : (state().vesselDrawConfig || {}).vesselSelectColor,
			d[1], c.blinkInterval, c.blinkDuration);
		if (p) { m.show(p.x, p.y, searchScale()); } else { message(d[3]); }
	}
	function findBerth(m) {
		var d = json(state().findBerthDataJson);
		if (!d) { return; }
		var c = state().svgConfig || {};
		var p = m.highlight("berths", d[0], (state().berthDrawConfig || {}).berthSelectColor, d[1], c.blinkInterval, c.blinkDuration);
		if (p) { m.show(p.x, p.y, searchScale()); } else { message(d[2]); }
	}
	function findPoint(m) {
		var p = json(state().findPointDataJson);
		if (p) { m.show(parseFloat(p.x), parseFloat(p.y), parseFloat(p.zoomScale)); }
	}

	this.initialize = function() { run(drawAll); };
	this.drawAllBerths = function() { run(draw.berths); };
	this.drawAllVessels = function() { run(draw.vessels); };
	this.drawAllDocks = function() { run(draw.docks); };
	this.drawAllMarinaLocations = function() { run(draw.locations); };
	this.drawAllBerthInfos = function() { run(draw.infos); };
	this.findVessel = function() { run(findVessel); };
	this.findBerth = function() { run(findBerth); };
	this.findPoint = function() { run(findPoint); };
	this.colorBerths = function() { run(function(m) { m.colorBerths(json(state().berthColorDataJson), state().berthDrawConfig || {}); }); };
	this.drawPoint = function() { run(function(m) { m.drawPoint(json(state().pointDataJson), state().commonDrawConfig || {}); }); };
	this.drawLine = function() { run(function(m) { m.drawLine(json(state().lineDataJson), state().commonDrawConfig || {}); }); };
	this.setPositionTuneState = function() { run(function(m) { (json(state().positionTuneStateJson) || []).forEach(m.tune); }); };
	this.saveCurrentMapState = function() {
		run(function(m) { var c = m.center(); self.onCurrentMapStateSave(dec(c.x), dec(c.y), dec(m.zoom())); });
	};
	// The first state draws what it holds, as initialize does.
	var started = false;
	this.onStateChange = function() {
		if (!started) { started = true; self.initialize(); }
	};
	this.onUnregister = function() { clearInterval(timer); timer = null; };
};

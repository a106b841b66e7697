// The project's marina map library: draws berths, vessels, docks, locations, berth infos, points and lines as
// layers on the marina SVG (the page's Embedded "svgelementid"), pans and zooms it through its viewBox, finds and
// blinks objects and moves them while their position is tuned. Coordinates are the SVG's user units.
var MarinaSvg = function(options) {
	var NS = "http://www.w3.org/2000/svg", self = this;
	var svg = null, base = null, layers = {}, objects = {}, originalColors = {}, selected = {};
	this.options = options;

	function color(c, fallback) {
		if (!c) { return fallback; }
		return /^\s*\d+\s*,\s*\d+\s*,\s*\d+\s*$/.test(c) ? "rgb(" + c + ")" : c;
	}
	function num(v, d) { var n = parseFloat(v); return isNaN(n) ? d : n; }
	function make(tag, attrs, parent) {
		var e = svg.ownerDocument.createElementNS(NS, tag);
		for (var k in attrs) { if (attrs[k] !== undefined && attrs[k] !== null) { e.setAttribute(k, attrs[k]); } }
		if (parent) { parent.appendChild(e); }
		return e;
	}
	function place(g, d) {
		g.setAttribute("transform", "translate(" + num(d.transX, 0) + "," + num(d.transY, 0) + ") rotate(" + num(d.rotDegrees, 0) + ")");
	}

	// The SVG root inside the Embedded's <object>, once its document has loaded.
	this.find = function() {
		var host = document.getElementById(options.svgElementId || "svgelementid");
		if (!host) { return null; }
		var obj = /^(OBJECT|EMBED|IFRAME)$/.test(host.tagName) ? host : host.querySelector("object, embed, iframe");
		var doc = null;
		try { doc = obj ? (obj.contentDocument || (obj.getSVGDocument && obj.getSVGDocument())) : null; } catch (e) { doc = null; }
		var root = doc ? doc.documentElement : host.querySelector("svg");
		if (!root || root.namespaceURI !== NS) { return null; }
		if (root === svg) { return svg; }
		svg = root; layers = {}; objects = {}; selected = {};
		self.fresh = true;
		var vb = svg.viewBox && svg.viewBox.baseVal && svg.viewBox.baseVal.width ? svg.viewBox.baseVal : null;
		var bb = vb ? { x: vb.x, y: vb.y, width: vb.width, height: vb.height } : svg.getBBox();
		base = { x: bb.x, y: bb.y, width: bb.width || 1000, height: bb.height || 1000 };
		if (!vb) { svg.setAttribute("viewBox", [base.x, base.y, base.width, base.height].join(" ")); }
		svg.setAttribute("preserveAspectRatio", "xMidYMid meet");
		bindPanZoom();
		return svg;
	};

	function layer(name) {
		if (!layers[name]) { layers[name] = make("g", { "class": "mm-layer-" + name }, svg); }
		return layers[name];
	}
	this.clear = function(name) {
		var l = layer(name);
		while (l.firstChild) { l.removeChild(l.firstChild); }
		objects[name] = {};
	};

	function label(g, text, x, y, size, fill, font, vertical) {
		var t = make("text", { x: x, y: y, "font-size": size, fill: fill, "font-family": font, "text-anchor": "middle",
			"dominant-baseline": "middle", "pointer-events": "none" }, g);
		if (vertical) { t.setAttribute("transform", "rotate(90 " + x + " " + y + ")"); }
		t.textContent = text || "";
		return t;
	}
	function clickable(g, kind, key, data, onClick) {
		objects[kind][key] = { g: g, data: data };
		g.style.cursor = "pointer";
		g.addEventListener("click", function(e) { if (!panned) { e.stopPropagation(); onClick(data); } });
	}

	// kind "berths": NnprivezSvgData; "vessels": PlovilaSvgData. Length along x, width along y.
	this.drawBerths = function(list, cfg, onClick) {
		self.clear("berths");
		(list || []).forEach(function(d) {
			var g = make("g", { "class": "mm-berth" }, layer("berths")), L = num(d.length, 10), W = num(d.width, 4);
			place(g, d);
			make("rect", { x: 0, y: 0, width: L, height: W, fill: color(d.colorRgb, "#e0e0e0"), stroke: "#555", "stroke-width": W / 40 }, g);
			label(g, d.sifra, L / 2, W / 2 + num(cfg.berthMarkOffset, 0), Math.min(W * 0.6, L / 3), cfg.berthMarkColor || "#000", cfg.berthMarkFontFamily);
			originalColors[d.idPrivez] = color(d.colorRgb, "#e0e0e0");
			clickable(g, "berths", d.idPrivez, d, onClick);
		});
	};
	this.drawVessels = function(list, cfg, onClick, onEnter) {
		self.clear("vessels");
		(list || []).forEach(function(d) {
			var g = make("g", { "class": "mm-vessel" }, layer("vessels")), L = num(d.length, 10), W = num(d.width, 4);
			place(g, d);
			make("polygon", { points: [0, 0, L * 0.8, 0, L, W / 2, L * 0.8, W, 0, W].join(" "), fill: "#cfe2f3", stroke: "#1f4e79", "stroke-width": W / 30 }, g);
			label(g, d.ime, L * 0.45, W / 2, Math.min(W * 0.5, L / 6), cfg.vesselMarkColor || "#000", cfg.vesselMarkFontFamily, cfg.vesselMarkHorizontalPosition === true);
			clickable(g, "vessels", Math.abs(d.primaryId), d, onClick);
			g.addEventListener("mouseenter", function() { onEnter(d); });
		});
	};
	// kind "docks" (NnpomolSvgData) and "locations" (NnlocationSvgData): a named mark.
	this.drawMarks = function(kind, list, size, offset, fill, font, keyOf, onClick) {
		self.clear(kind);
		(list || []).forEach(function(d) {
			var g = make("g", { "class": "mm-" + kind }, layer(kind));
			place(g, d);
			var s = num(size, 12);
			make("rect", { x: -s * 0.2, y: -s * 0.8 + num(offset, 0), width: s * Math.max(1, (d.sifra || "").length) * 0.7 + s * 0.4, height: s * 1.6,
				fill: "#ffffff", "fill-opacity": 0.6, rx: s * 0.3 }, g);
			var t = label(g, d.sifra, 0, num(offset, 0), s, fill || "#000", font);
			t.setAttribute("text-anchor", "start");
			if (d.opis) { make("title", {}, g).textContent = d.opis; }
			clickable(g, kind, keyOf(d), d, onClick);
		});
	};
	this.drawBerthInfos = function(list, cfg) {
		self.clear("infos");
		(list || []).forEach(function(d) {
			var g = make("g", { "class": "mm-berth-info" }, layer("infos"));
			place(g, d);
			label(g, d.text, 0, 0, 2, color(d.colorRgb, cfg.berthInfoColor || "#000"), cfg.berthInfoFontFamily);
		});
	};
	this.drawPoint = function(p, cfg) {
		if (!p) { return; }
		make("circle", { cx: num(p.x, 0), cy: num(p.y, 0), r: num(cfg.pointRadius, 1), fill: cfg.pointColor || "#000" }, layer("marks"));
	};
	this.drawLine = function(points, cfg) {
		if (!points || points.length < 2) { return; }
		make("polyline", { points: points.map(function(p) { return num(p.x, 0) + "," + num(p.y, 0); }).join(" "), fill: "none",
			stroke: cfg.lineColor || "#f00", "stroke-width": num(cfg.lineWidth, 1) }, layer("marks"));
	};

	// BerthColorData: a new run (rememberColor) first gives every selected berth its own colour back.
	this.colorBerths = function(list, cfg) {
		(list || []).forEach(function(c) {
			if (c.rememberColor) {
				for (var id in selected) { fill("berths", id, originalColors[id]); }
				selected = {};
			}
			if (c.selected) { selected[c.idPrivez] = true; } else { delete selected[c.idPrivez]; }
			fill("berths", c.idPrivez, c.selected ? color(c.colorRgb, cfg.berthSelectColor || "#fff") : color(c.colorRgb, originalColors[c.idPrivez]));
		});
	};
	function fill(kind, key, value) {
		var o = (objects[kind] || {})[key];
		if (o && value) { o.g.firstChild.setAttribute("fill", value); }
		return o;
	}
	this.get = function(kind, key) { return (objects[kind] || {})[key]; };
	this.highlight = function(kind, key, fillColor, blink, interval, duration) {
		var o = fill(kind, key, fillColor);
		if (!o) { return null; }
		var d = o.data, a = num(d.rotDegrees, 0) * Math.PI / 180, hx = num(d.length, 0) / 2, hy = num(d.width, 0) / 2;
		var cx = num(d.transX, 0) + hx * Math.cos(a) - hy * Math.sin(a), cy = num(d.transY, 0) + hx * Math.sin(a) + hy * Math.cos(a);
		if (blink) {
			var on = true, timer = setInterval(function() { on = !on; o.g.style.visibility = on ? "visible" : "hidden"; }, interval || 500);
			setTimeout(function() { clearInterval(timer); o.g.style.visibility = "visible"; }, duration || 3000);
		}
		return { x: cx, y: cy };
	};

	// PositionTuneData: moves or turns one object by step (MOVE_*, ROTATE*).
	this.tune = function(t) {
		var kind = { BERTH: "berths", VESSEL: "vessels", DOCK: "docks", MARINA_LOCATION: "locations" }[t.positionTuneType] || (t.vesselTuning ? "vessels" : "berths");
		var key = kind === "vessels" ? Math.abs(t.id) : t.id, o = self.get(kind, key), step = num(t.step, 0);
		if (!o) { return; }
		var d = o.data, x = num(d.transX, 0), y = num(d.transY, 0), r = num(d.rotDegrees, 0);
		switch (t.movement) {
		case "MOVE_UP": y -= step; break;
		case "MOVE_DOWN": y += step; break;
		case "MOVE_LEFT": x -= step; break;
		case "MOVE_RIGHT": case "MOVE_HORIZONTAL": x += step; break;
		case "MOVE_VERTICAL": y += step; break;
		case "ROTATE_LEFT": r -= step; break;
		case "ROTATE": case "ROTATE_RIGHT": r += step; break;
		}
		d.transX = x; d.transY = y; d.rotDegrees = r;
		place(o.g, d);
	};

	// View: the viewBox; zoom scale = base width / shown width.
	function box() { var v = svg.viewBox.baseVal; return { x: v.x, y: v.y, width: v.width, height: v.height }; }
	function setBox(b) { svg.setAttribute("viewBox", [b.x, b.y, b.width, b.height].join(" ")); }
	this.zoom = function() { return svg ? base.width / box().width : 1; };
	this.center = function() { var b = box(); return { x: b.x + b.width / 2, y: b.y + b.height / 2 }; };
	this.show = function(x, y, scale) {
		if (!svg) { return; }
		var w = base.width / (scale > 0 ? scale : self.zoom()), h = base.height * w / base.width;
		setBox({ x: x - w / 2, y: y - h / 2, width: w, height: h });
	};
	this.toSvg = function(e) {
		var p = svg.createSVGPoint();
		p.x = e.clientX; p.y = e.clientY;
		return p.matrixTransform(svg.getScreenCTM().inverse());
	};

	var panned = false;
	function bindPanZoom() {
		var o = options, start = null, pinch = null;
		svg.addEventListener("wheel", function(e) {
			if (o.zoomEnabled === false) { return; }
			e.preventDefault();
			var p = self.toSvg(e), f = Math.pow(1 + num(o.zoomSensitivity, 0.2), e.deltaY > 0 ? -1 : 1), b = box();
			setBox({ x: p.x - (p.x - b.x) / f, y: p.y - (p.y - b.y) / f, width: b.width / f, height: b.height / f });
		}, { passive: false });
		var down = function(e) {
			var t = e.touches ? e.touches : [e];
			panned = false;
			if (t.length === 2) {
				pinch = { d: Math.hypot(t[0].clientX - t[1].clientX, t[0].clientY - t[1].clientY), b: box() };
				return;
			}
			start = { x: t[0].clientX, y: t[0].clientY, b: box(), ctm: svg.getScreenCTM() };
		};
		var moveTo = function(e) {
			var t = e.touches ? e.touches : [e];
			if (pinch && t.length === 2 && o.zoomEnabled !== false) {
				var f = Math.hypot(t[0].clientX - t[1].clientX, t[0].clientY - t[1].clientY) / pinch.d, b = pinch.b;
				setBox({ x: b.x + (b.width - b.width / f) / 2, y: b.y + (b.height - b.height / f) / 2, width: b.width / f, height: b.height / f });
				panned = true; e.preventDefault();
				return;
			}
			if (!start || o.panEnabled === false) { return; }
			var dx = t[0].clientX - start.x, dy = t[0].clientY - start.y;
			if (!panned && Math.abs(dx) + Math.abs(dy) < 5) { return; }
			panned = true;
			setBox({ x: start.b.x - dx / start.ctm.a, y: start.b.y - dy / start.ctm.d, width: start.b.width, height: start.b.height });
			e.preventDefault();
		};
		var up = function() { start = null; pinch = null; setTimeout(function() { panned = false; }, 0); };
		svg.addEventListener("mousedown", down);
		svg.addEventListener("mousemove", moveTo);
		svg.addEventListener("mouseup", up);
		svg.addEventListener("mouseleave", up);
		if (o.enableTouchSupport !== false) {
			svg.addEventListener("touchstart", down, { passive: true });
			svg.addEventListener("touchmove", moveTo, { passive: false });
			svg.addEventListener("touchend", up);
		}
		svg.addEventListener("click", function(e) { if (!panned && options.onMapClick) { options.onMapClick(self.toSvg(e)); } });
		svg.addEventListener("dblclick", function(e) {
			if (o.zoomEnabled === false) { return; }
			var p = self.toSvg(e);
			self.show(p.x, p.y, num(o.fastZoomScale, 0) > 0 ? num(o.fastZoomScale, 2) : self.zoom() * 2);
		});
	}
};

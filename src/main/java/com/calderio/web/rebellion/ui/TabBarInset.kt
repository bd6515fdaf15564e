/*
 * Injects a JavaScript snippet into a DWebView so that page content and bottom-anchored fixed
 * elements sit above a bottom tab bar. apply injects at once and, the first time it sees a given
 * view, also posts re-injections at 600 ms and 1600 ms. Each injection rebuilds the script through
 * scriptFor, which fills in the current system bottom inset in CSS px. The script stores that
 * inset on window and installs its hashchange, popstate and DOM-mutation listeners only once per
 * page. Those listeners re-apply the layout through a 60 ms debounce, and marker attributes on
 * touched elements stop repeated runs from stacking spacers, padding or offsets.
 */
package com.calderio.web.rebellion.ui

import android.util.Log
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calderio.basicres.utils.LogUtils
import com.calderio.rebellion.widget.dsbridge.DWebView
import java.util.Collections
import java.util.WeakHashMap

/**
 * 底部 tab 栏遮挡 H5 内容的补偿。
 *
 * 向 WebView 注入脚本：给铺到屏幕底边的滚动容器追加底部占位，没有滚动容器时给铺满屏幕的外壳加
 * paddingBottom，并把贴底的 fixed 元素抬到 tab 栏上方。避让高度为固定的 tab 栏高度加上运行时
 * 从 insets 读到的系统底部高度（css px）。
 */
object TabBarInset {

    private const val TAG = "TabBarInset"

    // 底部 tab 栏固定避让值（css px）。系统底部避让值在运行时由 insets 补上。
    private const val INSET_CSS_PX = 86

    /**
     * Template whose __LAZY_SYSTEM_BOTTOM_INSET__ token scriptFor replaces with a number. Each run
     * gives the deepest scrollers one spacer of INSET + SYSTEM_BOTTOM, e.g. 86 + 48 = 134 px. A
     * scroller is at least 80% of the viewport wide, 45% tall, ends within 8 px of its bottom, and
     * has overflow-y auto/scroll/overlay or content 24 px taller; the root counts if it scrolls
     * more than 16 px. An overflow:hidden host gets the spacer in its tallest child. With no
     * scroller, the innermost viewport-covering shells, or else #app, get padding-bottom instead.
     * If that padding shrinks clientHeight by less than 43 px, the height is pinned.
     */
    private val SCRIPT =
        """
            (function () {
              var INSET = $INSET_CSS_PX;
              var SYSTEM_BOTTOM = window.__lazyTabSystemBottom = __LAZY_SYSTEM_BOTTOM_INSET__;
              function schedule() {
                if (window.__lazyTabInsetTimer) return;
                window.__lazyTabInsetTimer = setTimeout(function () {
                  window.__lazyTabInsetTimer = null;
                  try { apply(); } catch (e) { console.log('lazy-tab-inset err ' + e); }
                }, 60);
              }
              function coversViewport(el) {
                if (!el || el === document.documentElement || el === document.body) return false;
                var rect = el.getBoundingClientRect();
                return rect.top <= 2 &&
                  rect.bottom >= window.innerHeight - 2 &&
                  rect.width >= window.innerWidth * 0.9 &&
                  rect.height >= window.innerHeight * 0.9;
              }
              // 铺满屏幕的最内层容器：边框仍到底，padding 把滚动区抬到栏子上面，背景留在栏子底下
              function findShell() {
                var nodes = document.getElementsByTagName('*');
                var list = [];
                for (var i = 0; i < nodes.length; i++) {
                  if (coversViewport(nodes[i])) list.push(nodes[i]);
                }
                var shells = [];
                for (var i = 0; i < list.length; i++) {
                  var deeper = false;
                  for (var j = 0; j < list.length; j++) {
                    if (i !== j && list[i].contains(list[j])) { deeper = true; break; }
                  }
                  if (!deeper) shells.push(list[i]);
                }
                return shells;
              }
              // 铺到屏幕底边、自己会滚的容器。方案页的列表就是这种，外壳 padding 影响不到它。
              function findScrollers() {
                var nodes = document.getElementsByTagName('*');
                var list = [];
                var vh = window.innerHeight || 1;
                var vw = window.innerWidth || 1;
                for (var i = 0; i < nodes.length; i++) {
                  var el = nodes[i];
                  if (!el || el.getAttribute('data-lazy-tab-spacer') === '1') continue;
                  var rect = el.getBoundingClientRect();
                  if (rect.width < vw * 0.8 || rect.height < vh * 0.45) continue;
                  if (rect.bottom < vh - 8) continue;
                  var oy = window.getComputedStyle(el).overflowY;
                  var overflows = el.scrollHeight > el.clientHeight + 24;
                  // 方案页列表经常是 overflow:hidden，再用子节点做位移滚动，不能只认 auto/scroll
                  if (oy === 'auto' || oy === 'scroll' || oy === 'overlay' || overflows) list.push(el);
                }
                var root = document.scrollingElement || document.documentElement;
                if (root && root.scrollHeight > root.clientHeight + 16) list.push(root);
                return list;
              }
              // overflow:hidden 的外壳本身滚不动，空白要放进那个更高的内容子节点
              function spacerHost(el) {
                var oy = window.getComputedStyle(el).overflowY;
                if (oy !== 'hidden' || !el.children) return el;
                var best = null;
                var bestH = 0;
                var children = el.children;
                for (var i = 0; i < children.length; i++) {
                  var child = children[i];
                  if (!child || child.getAttribute('data-lazy-tab-spacer') === '1') continue;
                  var h = child.scrollHeight || child.offsetHeight || 0;
                  if (h > bestH) { best = child; bestH = h; }
                }
                if (best && bestH > el.clientHeight + 24) return best;
                return el;
              }
              function deepest(list) {
                var out = [];
                for (var i = 0; i < list.length; i++) {
                  var hasChild = false;
                  for (var j = 0; j < list.length; j++) {
                    if (i !== j && list[i].contains(list[j])) { hasChild = true; break; }
                  }
                  if (!hasChild) out.push(list[i]);
                }
                return out;
              }
              function ensureSpacer(el) {
                if (!el) return;
                var spacer = null;
                var children = el.children;
                for (var i = 0; i < children.length; i++) {
                  if (children[i].getAttribute('data-lazy-tab-spacer') === '1') {
                    spacer = children[i];
                    break;
                  }
                }
                if (!spacer) {
                  spacer = document.createElement('div');
                  spacer.setAttribute('data-lazy-tab-spacer', '1');
                  spacer.setAttribute('aria-hidden', 'true');
                  el.appendChild(spacer);
                }
                spacer.style.setProperty('display', 'block', 'important');
                spacer.style.setProperty('width', '100%', 'important');
                var height = INSET + SYSTEM_BOTTOM;
                spacer.style.setProperty('height', height + 'px', 'important');
                spacer.style.setProperty('flex', '0 0 ' + height + 'px', 'important');
                spacer.style.setProperty('pointer-events', 'none', 'important');
                spacer.style.setProperty('clear', 'both', 'important');
              }
              function padShell(el) {
                if (!el || el.getAttribute('data-lazy-tab-pad') === String(INSET + SYSTEM_BOTTOM)) return;
                var before = el.clientHeight;
                el.style.setProperty('box-sizing', 'border-box', 'important');
                el.style.setProperty('padding-bottom', (INSET + SYSTEM_BOTTOM) + 'px', 'important');
                if (before - el.clientHeight < INSET * 0.5 && before > 0) {
                  el.style.setProperty('height', before + 'px', 'important');
                  el.style.setProperty('box-sizing', 'border-box', 'important');
                  el.style.setProperty('padding-bottom', (INSET + SYSTEM_BOTTOM) + 'px', 'important');
                }
                el.setAttribute('data-lazy-tab-pad', String(INSET + SYSTEM_BOTTOM));
              }
              function liftFixed(el) {
                if (!el || el.getAttribute('data-lazy-tab-fixed') === String(INSET + SYSTEM_BOTTOM)) return;
                var cs = window.getComputedStyle(el);
                if (cs.position !== 'fixed') return;
                var bottom = parseFloat(cs.bottom);
                if (isNaN(bottom) || bottom < 0 ||
                  (bottom >= INSET + SYSTEM_BOTTOM && !el.getAttribute('data-lazy-tab-fixed'))) return;
                var top = parseFloat(cs.top);
                var height = el.offsetHeight;
                var vh = window.innerHeight || 1;
                if (!isNaN(top) && top <= 1 && height > vh * 0.6) return;
                if (height < 24) return;
                el.style.setProperty('bottom', (INSET + SYSTEM_BOTTOM) + 'px', 'important');
                el.setAttribute('data-lazy-tab-fixed', String(INSET + SYSTEM_BOTTOM));
              }
              function apply() {
                if (!document.body) return;
                SYSTEM_BOTTOM = window.__lazyTabSystemBottom;
                var scrollers = deepest(findScrollers());
                if (scrollers.length) {
                  for (var i = 0; i < scrollers.length; i++) ensureSpacer(spacerHost(scrollers[i]));
                } else {
                  var shells = findShell();
                  if (!shells.length) {
                    var app = document.getElementById('app');
                    if (app) padShell(app);
                  } else {
                    for (var k = 0; k < shells.length; k++) padShell(shells[k]);
                  }
                }
                var nodes = document.body.getElementsByTagName('*');
                for (var j = 0; j < nodes.length; j++) liftFixed(nodes[j]);
              }
              if (!window.__lazyTabInsetInstalled) {
                window.__lazyTabInsetInstalled = true;
                window.addEventListener('hashchange', schedule);
                window.addEventListener('popstate', schedule);
                if (window.MutationObserver && document.documentElement) {
                  new MutationObserver(schedule).observe(document.documentElement, {
                    childList: true,
                    subtree: true
                  });
                }
              }
              schedule();
            })();
        """.trimIndent()

    /**
     * Views that have already had their delayed follow-up injections scheduled. Weak keys let a
     * discarded WebView drop out, and Set.add returning false is what stops apply from posting the
     * delays again.
     */
    private val retried = Collections.newSetFromMap(WeakHashMap<DWebView, Boolean>())

    /**
     * Both public entry points run the same inject; they only label the two delayed posts made by
     * apply.
     */
    fun injectAtLaunch(view: DWebView) = inject(view)

    fun injectRetry(view: DWebView) = inject(view)

    private fun inject(view: DWebView) {
        // Any Throwable from building or evaluating the script is logged at WARN level and
        // swallowed, so the posted retries never throw out of the message loop.
        try {
            LogUtils.d(TAG, "inject url=${view.url}")
            view.evaluateJavascript(scriptFor(view))
        } catch (throwable: Throwable) {
            LogUtils.log(Log.WARN, TAG, "inject failed: ${throwable.message}")
        }
    }

    private fun scriptFor(view: DWebView): String {
        // Density converts physical pixels to CSS px. For example, a 126 px bar at density 3.0
        // gives 126 / 3 + 0.5 = 42.5, which truncates to 42.
        val density = view.resources.displayMetrics.density
        val bars = ViewCompat.getRootWindowInsets(view)
        // Without root insets, for example on a detached view, the script avoids only the fixed
        // tab bar height.
        val systemBottomCssPx = if (bars == null) {
            0
        } else {
            // Insets.max takes the larger value on each side, so while the keyboard is open its
            // height replaces the navigation bar height.
            val insets = Insets.max(
                bars.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()),
                bars.getInsets(WindowInsetsCompat.Type.ime()),
            )
            (insets.bottom / density + 0.5f).toInt()
        }
        // Substitution happens on every call, so each injection carries the inset read at that
        // moment. The script copies it to window.__lazyTabSystemBottom, which the
        // already-installed listeners read on their next run.
        return SCRIPT.replace("__LAZY_SYSTEM_BOTTOM_INSET__", systemBottomCssPx.toString())
    }

    /**
     * A null view is ignored. Later calls for a view already in retried inject only once, without
     * new delayed posts.
     */
    fun apply(view: DWebView?) {
        view ?: return
        inject(view)
        if (retried.add(view)) {
            view.postDelayed({ injectRetry(view) }, 600)
            view.postDelayed({ injectAtLaunch(view) }, 1_600)
        }
    }
}

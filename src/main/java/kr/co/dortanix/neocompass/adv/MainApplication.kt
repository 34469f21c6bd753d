/*
 * Application class that takes all of its behaviour from AdAppHost and adds nothing.
 */
package kr.co.dortanix.neocompass.adv

import app.ads.ui.AdAppHost

class MainApplication : AdAppHost() {
}

/*
 * Gives fragments an abstract common base that adds nothing to BaseFragment.
 */
package com.joe.util.base

import com.joe.lib.base.BaseFragment

abstract class MyBaseFragment : BaseFragment() {

}

package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;

/**
 * <p>Title: UsersFunction</p>
 * <p>Description: Abstract super class for all functions for maintaining an application user</p>
 */
public abstract class UsersFunction extends OnLinePresentationFunction {

}
